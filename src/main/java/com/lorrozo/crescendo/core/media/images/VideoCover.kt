/*
 * Fetches a video's cover on the IO dispatcher by loading each cover URL, resizing it to the
 * requested size and passing the bitmap to the caller's callback. The first URL that loads wins,
 * otherwise a default thumbnail is used; the two functions differ only in returning a drawable or
 * a bare bitmap.
 */
package com.lorrozo.crescendo.core.media.images

import android.content.Context
import android.graphics.Bitmap

import arrow.core.Either

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

// Loads the first cover that can be fetched, falling back to the default thumbnail
suspend fun getVideoCoverAsync(
    videoMetadata: VideoMetadata,
    context: Context,
    size: ImageSize,
    bitmapSettings: (Bitmap) -> Unit = {},
) = coroutineScope {
    // coroutineScope waits for this child, so the returned Deferred is already complete.
    async(Dispatchers.IO) {
        // map is eager, so every URL is loaded in order before the first success is picked; an
        // empty list falls straight to the thumbnail.
        videoMetadata.covers.map { coverUrl ->
            Either.catch {
                val result = ImageLoaderBuilder(context)
                    .build()
                    .execute(getCoilModel(coverUrl, context, size))

                // A null drawable throws here, and Either.catch turns that into a skipped URL.
                result.drawable!!
                    .toResizedBitmap(size)
                    .also(bitmapSettings)
            }
        }.firstOrNull { it.isRight() }
            ?.map { it.toBitmapDrawable(context) }
            ?.getOrNull()
            ?: getThumbnailBitmapDrawable(context)
    }
}

suspend fun getVideoCoverBitmapAsync(
    videoMetadata: VideoMetadata,
    context: Context,
    size: ImageSize,
    bitmapSettings: (Bitmap) -> Unit = {},
) = coroutineScope {
    // Same steps as above, but the success is returned unwrapped as a Bitmap.
    async(Dispatchers.IO) {
        videoMetadata.covers.map { coverUrl ->
            Either.catch {
                val result = ImageLoaderBuilder(context)
                    .build()
                    .execute(getCoilModel(coverUrl, context, size))

                result.drawable!!
                    .toResizedBitmap(size)
                    .also(bitmapSettings)
            }
        }.firstOrNull { it.isRight() }
            ?.getOrNull()
            ?: getThumbnailBitmap(context)
    }
}
