/*
 * Writes a new audio status into the storage repository for the domain AudioStatusPublisher
 * interface, with no checks or transformation in between.
 */
package com.lorrozo.crescendo.data.sources.playback

import com.lorrozo.crescendo.core.common.AudioStatus
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeAudioStatus
import com.lorrozo.crescendo.domain.sources.playback.AudioStatusPublisher

class AudioStatusPublisherImpl(
    private val storageRepository: StorageRepository
) : AudioStatusPublisher {
    /**
     * Suspends until the repository's store call returns, and any exception it throws reaches the
     * caller unchanged.
     */
    override suspend fun setAudioStatus(audioStatus: AudioStatus) {
        storageRepository.storeAudioStatus(audioStatus)
    }
}
