package com.lorrozo.crescendo.core.media.images

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * The drawable as a bitmap of [size], or of its own size when [size] is null.
 */
fun Drawable.toResizedBitmap(size: ImageSize?): Bitmap =
    if (size == null) toBitmap() else toBitmap(size.width, size.height)
