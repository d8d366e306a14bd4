package com.lorrozo.crescendo.domain.sources.playback

import kotlinx.coroutines.flow.Flow

/**
 * Emits the stored stream playback position in ms.
 */
interface StreamPlaybackPositionSubscriber {
    /**
     * Milliseconds, shown against the stream metadata's durationMillis on the playing screen.
     */
    val streamPlaybackPositionFlow: Flow<Long>
}
