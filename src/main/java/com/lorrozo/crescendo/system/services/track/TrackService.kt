/*
 * Each start command reloads the whole playlist from the stored index and position, replacing
 * whatever was playing. The index and position this service stores while playing are exactly what
 * the next RESUME start reads back. player is assigned in onCreate and released in onDestroy, so
 * it must not be read outside that span. The listener's writes and the storing loop run in
 * lifecycleScope and end with the service.
 */
package com.lorrozo.crescendo.system.services.track

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.currentTrackIndexFlow
import com.lorrozo.crescendo.data.properties.storeCurrentTrackIndex
import com.lorrozo.crescendo.data.properties.storeTracksPlaybackPosition
import com.lorrozo.crescendo.data.properties.tracksPlaybackPositionFlow
import com.lorrozo.crescendo.domain.interactor.tracks.TrackServiceStart
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import com.lorrozo.crescendo.system.services.effects.AudioEffectsController
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Plays the stored current playlist from the stored index, started with a TrackServiceStart:
 * NEW_TRACK from the track's beginning, RESUME from the stored playback position. While playing
 * it stores the position, and the index when the track changes. The stored audio effects apply.
 */
class TrackService : LifecycleService() {
    private val storageRepository: StorageRepository by inject()
    private val currentPlaylistRepository: CurrentPlaylistRepository by inject()

    lateinit var player: ExoPlayer
        private set

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this).build()
        AudioEffectsController(this, storageRepository, player).launchIn(lifecycleScope)
        // The transition callback fires both on auto-advance and on the setMediaItems call in
        // play, so the stored index follows the player. The index is read before launching, so the
        // coroutine stores the index at the moment of the transition.
        player.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                val index = player.currentMediaItemIndex
                lifecycleScope.launch { storageRepository.storeCurrentTrackIndex(index) }
            }
        })

        lifecycleScope.launch {
            while (true) {
                if (player.isPlaying) {
                    storageRepository.storeTracksPlaybackPosition(player.currentPosition)
                }
                delay(POSITION_STORING_PERIOD_MILLIS)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A missing extra gives null, which falls back to RESUME below. A name that isn't a
        // TrackServiceStart makes valueOf throw.
        val start = intent?.getStringExtra(START_EXTRA)?.let(TrackServiceStart::valueOf)
        lifecycleScope.launch { play(start ?: TrackServiceStart.RESUME) }
        // If the system kills the service, it is not recreated until something starts it again.
        return START_NOT_STICKY
    }

    private suspend fun play(start: TrackServiceStart) {
        val playlist = currentPlaylistRepository.tracksFlow.first()
        val index = storageRepository.currentTrackIndexFlow.first()
        // NEW_TRACK starts at 0 ms. RESUME continues from the last position the loop stored.
        val position = when (start) {
            TrackServiceStart.RESUME -> storageRepository.tracksPlaybackPositionFlow.first()
            TrackServiceStart.NEW_TRACK -> 0L
        }

        // The stored index has to fall within the playlist, because setMediaItems rejects a start
        // index outside the list.
        player.setMediaItems(
            playlist.map { MediaItem.fromUri(Uri.fromFile(File(it.path))) },
            index,
            position,
        )
        player.prepare()
        player.play()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    companion object {
        /** The TrackServiceStart's name */
        const val START_EXTRA = "start"
        /**
         * Storing once a second while playing means at most about a second of progress is lost.
         */
        private const val POSITION_STORING_PERIOD_MILLIS = 1000L
    }
}
