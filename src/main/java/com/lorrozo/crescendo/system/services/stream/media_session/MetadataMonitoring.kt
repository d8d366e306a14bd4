/*
 * Keeps the media session's metadata matched to the current video while the service is at least
 * started. Each distinct value from the session manager is turned into platform metadata with a
 * cover bitmap, and null values are skipped. The bitmap is the first cover that loads, or the
 * default thumbnail if none does.
 */
package com.lorrozo.crescendo.system.services.stream.media_session

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import arrow.core.Either

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import com.lorrozo.crescendo.core.media.images.ImageLoaderBuilder
import com.lorrozo.crescendo.core.media.images.ImageSize
import com.lorrozo.crescendo.core.media.images.getCoilModel
import com.lorrozo.crescendo.core.media.images.getThumbnailBitmap
import com.lorrozo.crescendo.core.media.images.toResizedBitmap
import com.lorrozo.crescendo.system.services.stream.StreamService
import com.lorrozo.crescendo.utils.extensions.toAndroidMetadata

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun StreamService.startMetadataMonitoring() = with(lifecycle) {
    // Collection is cancelled below STARTED and restarted from scratch on the next start, so the
    // distinctUntilChanged history resets each time.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        mediaSessionManager
            .currentMetadataFlow
            .distinctUntilChanged()
            .map { metadata -> metadata?.toAndroidMetadata(this@startMetadataMonitoring) }
            .collectLatest { metadata ->
                metadata?.let { mediaSessionManager.updateMetadata(it) }
            }
    }
}

private suspend fun VideoMetadata.toAndroidMetadata(context: Context) =
    coroutineScope {
        async(Dispatchers.IO) {
            val size: ImageSize? = null

            // First cover that loads, otherwise the default thumbnail
            covers
                .map {
                    // Any failure here becomes a Left, so that cover is skipped; because map is
                    // eager, every cover is loaded before the first Right is picked.
                    Either.catch {
                        val imageLoader = ImageLoaderBuilder(context).build()

                        val coilModel = getCoilModel(
                            cover = it,
                            context = context,
                            albumArtImageSize = size,
                        )

                        val drawable = imageLoader
                            .execute(coilModel)
                            .drawable

                        // A null drawable throws here and is caught as a Left.
                        drawable!!.toResizedBitmap(size)
                    }
                }
                .firstOrNull { it.isRight() }
                ?.getOrNull()
                ?: getThumbnailBitmap(context)
        }
    }.await().let { toAndroidMetadata(it) }
