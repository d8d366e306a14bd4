package com.lorrozo.crescendo.domain.sources.playback

/**
 * Stores the current track's playback position in ms.
 */
interface TracksPlaybackPositionPublisher {
    /**
     * Milliseconds, the unit the current track's durationMillis is compared with on screen.
     */
    suspend fun setTracksPlaybackPosition(position: Long)
}
