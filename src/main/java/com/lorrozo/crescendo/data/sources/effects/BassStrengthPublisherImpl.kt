/*
 * Forwards bass strength values to storeBassStrength on StorageRepository, and
 * BassStrengthSubscriberImpl reads them back as a flow.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeBassStrength
import com.lorrozo.crescendo.domain.sources.effects.BassStrengthPublisher

class BassStrengthPublisherImpl(
    private val storageRepository: StorageRepository
) : BassStrengthPublisher {

    /**
     * The Short is passed on unchanged, with no range check here.
     */
    override suspend fun setBassStrength(bassStrength: Short) {
        storageRepository.storeBassStrength(bassStrength)
    }
}
