package com.lorrozo.crescendo.core.media.images

import android.content.Context
import coil.request.ImageRequest

/**
 * Request for the image at [cover], scaled to [albumArtImageSize] or kept at its own size when it
 * is null. Hardware bitmaps are not allowed, so the result can be drawn on and read by Palette.
 */
fun getCoilModel(
    cover: String,
    context: Context,
    albumArtImageSize: ImageSize?,
): ImageRequest = ImageRequest.Builder(context)
    .data(cover)
    .allowHardware(false)
    .apply { albumArtImageSize?.let { size(it.width, it.height) } }
    .build()
