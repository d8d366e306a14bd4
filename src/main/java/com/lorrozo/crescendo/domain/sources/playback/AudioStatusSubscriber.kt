package com.lorrozo.crescendo.domain.sources.playback

import com.lorrozo.crescendo.core.common.AudioStatus
import kotlinx.coroutines.flow.Flow

/**
 * Emits the stored audio source.
 */
interface AudioStatusSubscriber {
    /**
     * The playing screen picks the track's or the stream's length and position by this value.
     */
    val audioStatusFlow: Flow<AudioStatus>
}
