/*
 * Wraps a suspend CoroutineScope extension by class delegation, so each instance can be invoked in
 * a scope and returns a Deferred the caller awaits for the bitmap.
 */
package com.lorrozo.crescendo.core.media.images

import android.content.Context
import android.graphics.Bitmap

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class VideoCoverBitmapAsyncBuilder(
    private val videoMetadata: VideoMetadata,
    private val context: Context,
    private val size: ImageSize,
    private val bitmapSettings: (Bitmap) -> Unit
) : suspend CoroutineScope.() -> Deferred<Bitmap> by {
    /**
     * Dispatchers.IO keeps the cover load off the caller's thread.
     */
    async(Dispatchers.IO) {
        videoMetadata.loadVideoCoverBitmap(context, size, bitmapSettings)
    }
}
