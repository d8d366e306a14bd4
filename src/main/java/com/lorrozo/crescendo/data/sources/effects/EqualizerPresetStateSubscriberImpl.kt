/*
 * Provides the stored equalizer preset number as a Flow<Short> from StorageRepository, paired with
 * EqualizerPresetStatePublisherImpl.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.equalizerPresetFlow
import com.lorrozo.crescendo.domain.sources.effects.EqualizerPresetSubscriber
import kotlinx.coroutines.flow.Flow

class EqualizerPresetStateSubscriberImpl(
    private val storageRepository: StorageRepository
) : EqualizerPresetSubscriber {

    /**
     * lazy fetches the repository flow on first access and returns that same instance afterwards.
     */
    override val equalizerPresetFlow: Flow<Short> by lazy {
        storageRepository.equalizerPresetFlow
    }
}
