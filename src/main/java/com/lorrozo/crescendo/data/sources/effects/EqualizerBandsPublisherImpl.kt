/*
 * Sends the whole list of equalizer band values to storeEqualizerBands in one call, and
 * EqualizerBandsSubscriberImpl reads the same setting.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeEqualizerBands
import com.lorrozo.crescendo.domain.sources.effects.EqualizerBandsPublisher
import kotlinx.collections.immutable.ImmutableList

class EqualizerBandsPublisherImpl(
    private val storageRepository: StorageRepository
) : EqualizerBandsPublisher {

    /**
     * Because the list is an ImmutableList, the caller cannot change it after handing it over, and
     * its length is not checked here.
     */
    override suspend fun setEqualizerBands(bands: ImmutableList<Short>) {
        storageRepository.storeEqualizerBands(bands)
    }
}
