package com.lorrozo.crescendo.core.media.images

import android.graphics.Bitmap

/**
 * An empty callback for callers that need no bitmap post-processing.
 */
val VideoCoverBitmapWithPaletteAsyncCallback: (Bitmap) -> Unit = {}
