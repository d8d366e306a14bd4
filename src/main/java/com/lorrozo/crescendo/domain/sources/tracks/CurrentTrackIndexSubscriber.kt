package com.lorrozo.crescendo.domain.sources.tracks

import kotlinx.coroutines.flow.Flow

/**
 * Emits the stored index of the current track.
 */
interface CurrentTrackIndexSubscriber {
    /**
     * Combined with the current playlist, this picks the current track.
     */
    val currentTrackIndexFlow: Flow<Int>
}
