package com.lorrozo.crescendo.domain.sources.playback

import com.lorrozo.crescendo.core.common.AudioStatus

/**
 * Stores which audio source is current.
 */
interface AudioStatusPublisher {
    /**
     * The stored value is what AudioStatusSubscriber emits to the playing screen.
     */
    suspend fun setAudioStatus(audioStatus: AudioStatus)
}
