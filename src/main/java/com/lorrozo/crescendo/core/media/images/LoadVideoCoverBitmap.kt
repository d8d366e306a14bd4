package com.lorrozo.crescendo.core.media.images

import android.content.Context
import android.graphics.Bitmap

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata

/**
 * The first of the covers that loads, resized to [size] and passed to [bitmapSettings], or the
 * thumbnail when none does.
 */
suspend fun VideoMetadata.loadVideoCoverBitmap(
    context: Context,
    size: ImageSize,
    bitmapSettings: (Bitmap) -> Unit,
): Bitmap = getVideoCoverBitmapAsync(this, context, size, bitmapSettings).await()
