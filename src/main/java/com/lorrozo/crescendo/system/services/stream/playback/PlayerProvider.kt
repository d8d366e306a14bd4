/*
 * The player, the effects controller and the position loop all belong to StreamService's
 * lifecycleScope, so the coroutines end when the service is destroyed. release must come last,
 * because the player can't be used afterwards. play loads a single URL as the only media item, and
 * the other calls act on that item.
 */
package com.lorrozo.crescendo.system.services.stream.playback

import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeRepeating
import com.lorrozo.crescendo.data.properties.storeStreamPlaybackPosition
import com.lorrozo.crescendo.system.services.effects.AudioEffectsController
import com.lorrozo.crescendo.system.services.stream.StreamService
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The stream's ExoPlayer, with the stored audio effects; while it plays, the stream playback
 * position is stored every second.
 */
class PlayerProvider(
    streamService: StreamService,
    private val repository: StorageRepository,
) {
    val player: ExoPlayer = ExoPlayer.Builder(streamService).build()

    init {
        AudioEffectsController(streamService, repository, player)
            .launchIn(streamService.lifecycleScope)
        streamService.lifecycleScope.launch {
            while (true) {
                // A paused player writes nothing, so the stored position stays where pausing left
                // it.
                if (player.isPlaying) repository.storeStreamPlaybackPosition(player.currentPosition)
                delay(1000)
            }
        }
    }

    /**
     * setMediaItem replaces whatever was loaded, so a new stream drops the old one. prepare must
     * run before playback can start.
     */
    fun play(audioUrl: String) {
        player.setMediaItem(MediaItem.fromUri(audioUrl))
        player.prepare()
        player.play()
    }

    fun pause() = player.pause()

    fun resume() = player.play()

    fun seekToViaPlayer(position: Long) = player.seekTo(position)

    fun seekTenSecsBackViaPlayer() =
        player.seekTo((player.currentPosition - 10_000).coerceAtLeast(0))

    fun seekTenSecsForward() = player.seekTo(player.currentPosition + 10_000)

    /** Repeats the stream or not, and stores the choice */
    suspend fun setAndStoreRepeating(newValue: Boolean) {
        // REPEAT_MODE_ONE loops the single stream item. isRepeating also reads true for any other
        // mode except off.
        player.repeatMode = if (newValue) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        repository.storeRepeating(newValue)
    }

    fun release() = player.release()
}
