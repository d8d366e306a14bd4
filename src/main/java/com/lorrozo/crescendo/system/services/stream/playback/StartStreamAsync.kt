package com.lorrozo.crescendo.system.services.stream.playback

import android.widget.Toast
import com.lorrozo.crescendo.core.common.AudioStatus
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.data.properties.storeAudioStatus
import com.lorrozo.crescendo.data.properties.storeCurrentMetadata
import com.lorrozo.crescendo.data.properties.storeCurrentUrl
import com.lorrozo.crescendo.system.services.stream.StreamService
import com.lorrozo.yt_url_extractor_kt.YtException
import kotlinx.coroutines.launch

/**
 * Streams the audio of the video at [url]: once it is extracted, stores the URL, its metadata and
 * the streaming status, and plays it. A video that can't be had is shown to the user; the stream
 * that plays goes on.
 */
fun StreamService.startStreamAsync(url: String) {
    // A pending extraction is cancelled if the service is destroyed.
    serviceScope.launch {
        urlExtractor.extract(url)
            .onSuccess { (video, metadata) ->
                storageRepository.storeCurrentUrl(url)
                storageRepository.storeCurrentMetadata(metadata)
                storageRepository.storeAudioStatus(AudioStatus.STREAMING)
                // When audioUrl is null, nothing new plays, but the URL and metadata above are
                // already stored.
                video.audioUrl?.let(playerProvider::play)
                // This runs after play(), so playWhenReady is true and the pause action shows.
                notificationManager.updateNotification()
            }
            .onFailure { error ->
                val message = when ((error as? YtException)?.reason) {
                    YtException.Reason.NO_CONNECTION -> R.string.no_internet
                    YtException.Reason.NOT_PLAYABLE -> R.string.something_went_wrong
                    else -> R.string.error
                }
                // lifecycleScope runs on the main dispatcher, so the Toast is shown from the main
                // thread.
                Toast.makeText(this@startStreamAsync, message, Toast.LENGTH_LONG).show()
            }
    }
}
