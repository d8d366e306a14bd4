package com.lorrozo.crescendo.domain.sources.playback

import kotlinx.coroutines.flow.Flow

/**
 * Emits the stored playback position of the current track in ms.
 */
interface TracksPlaybackPositionSubscriber {
    /**
     * The playing screen reads this while the audio status is PLAYING.
     */
    val tracksPlaybackPositionFlow: Flow<Long>
}
