package com.lorrozo.crescendo.domain.sources.tracks

import com.lorrozo.crescendo.core.common.tracks.Track
import kotlinx.coroutines.flow.Flow

/**
 * Emits the current playlist's track at the current index, null when there is none.
 */
interface CurrentTrackSubscriber {
    /**
     * The playing screen treats a null track's length as 0 ms.
     */
    val currentTrackFlow: Flow<Track?>
}
