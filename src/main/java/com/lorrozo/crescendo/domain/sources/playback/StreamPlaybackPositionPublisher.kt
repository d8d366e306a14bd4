package com.lorrozo.crescendo.domain.sources.playback

/**
 * Stores the stream's playback position in ms.
 */
interface StreamPlaybackPositionPublisher {
    /**
     * Milliseconds, the same unit the playing screen's slider seeks the stream with.
     */
    suspend fun setStreamPlaybackPosition(position: Long)
}
