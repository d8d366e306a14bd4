/*
 * Reads equalizer band values from StorageRepository as a Flow of immutable Short lists, the
 * counterpart of EqualizerBandsPublisherImpl.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.equalizerBandsFlow
import com.lorrozo.crescendo.domain.sources.effects.EqualizerBandsSubscriber
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

class EqualizerBandsSubscriberImpl(
    private val storageRepository: StorageRepository
) : EqualizerBandsSubscriber {

    /**
     * The repository property is evaluated once on first use, so all collectors of this instance
     * share one Flow object.
     */
    override val equalizerBandsFlow: Flow<ImmutableList<Short>> by lazy {
        storageRepository.equalizerBandsFlow
    }
}
