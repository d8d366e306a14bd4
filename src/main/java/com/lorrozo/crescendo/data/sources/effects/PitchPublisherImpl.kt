/*
 * Forwards the pitch Float to storePitch on StorageRepository.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storePitch
import com.lorrozo.crescendo.domain.sources.effects.PitchPublisher

class PitchPublisherImpl(
    private val storageRepository: StorageRepository
) : PitchPublisher {

    /**
     * No bounds are applied here, and PitchSubscriberImpl and PitchTextSubscriberImpl read from
     * the same repository.
     */
    override suspend fun setPitch(pitch: Float) {
        storageRepository.storePitch(pitch)
    }
}
