/*
 * Forwards the speed Float to storeSpeed on StorageRepository.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeSpeed
import com.lorrozo.crescendo.domain.sources.effects.SpeedPublisher

class SpeedPublisherImpl(
    private val storageRepository: StorageRepository
) : SpeedPublisher {

    /**
     * Suspends until the storage call returns, and does no clamping or checking of the value here.
     */
    override suspend fun setSpeed(speed: Float) {
        storageRepository.storeSpeed(speed)
    }
}
