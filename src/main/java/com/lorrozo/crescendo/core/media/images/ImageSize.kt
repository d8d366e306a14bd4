package com.lorrozo.crescendo.core.media.images

/**
 * Size in pixels that a loaded image is scaled to.
 */
data class ImageSize(val width: Int, val height: Int)
