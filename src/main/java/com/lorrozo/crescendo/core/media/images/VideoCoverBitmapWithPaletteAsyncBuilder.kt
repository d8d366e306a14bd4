/*
 * Supplies a suspend CoroutineScope extension that, on Dispatchers.IO, loads every cover of the
 * video, resizes each to size, runs bitmapSettings on it and pairs it with its Palette. Because
 * map is eager, all covers are attempted before the first success is kept. If none succeeds, the
 * thumbnail and its palette are returned instead.
 */
package com.lorrozo.crescendo.core.media.images

import android.content.Context
import android.graphics.Bitmap

import androidx.palette.graphics.Palette

import arrow.core.Either

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class VideoCoverBitmapWithPaletteAsyncBuilder(
    private val videoMetadata: VideoMetadata,
    private val context: Context,
    private val size: ImageSize,
    private val bitmapSettings: (Bitmap) -> Unit
) : suspend CoroutineScope.() -> Deferred<Pair<Palette, Bitmap>> by {
    async(Dispatchers.IO) {
        videoMetadata.covers
            .map {
                // Non-fatal errors, including a null drawable, become a Left, so one bad cover
                // cannot fail the whole job.
                Either.catch {
                    val imageLoader = ImageLoaderBuilder(context).build()
                    val coverRequest = getCoilModel(it, context, size)
                    val drawable = imageLoader.execute(coverRequest).drawable!!

                    val resizedBitmap = drawable.toResizedBitmap(size)
                    bitmapSettings(resizedBitmap)

                    val palette = Palette.from(resizedBitmap).generate()
                    Pair(palette, resizedBitmap)
                }
            }.firstOrNull(Either<Throwable, Pair<Palette, Bitmap>>::isRight)
            ?.getOrNull()
            // No cover could be loaded: use the thumbnail instead
            ?: getThumbnailBitmapWithPalette(context)
    }
}
