/*
 * Supplies the stored reverb preset as a Flow<Short> from StorageRepository.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.reverbPresetFlow
import com.lorrozo.crescendo.domain.sources.effects.ReverbPresetSubscriber
import kotlinx.coroutines.flow.Flow

class ReverbPresetSubscriberImpl(
    private val storageRepository: StorageRepository
) : ReverbPresetSubscriber {

    /**
     * The lazy delegate reads the repository property once on first access and returns that same
     * Flow to every later caller.
     */
    override val reverbPresetFlow: Flow<Short> by lazy {
        storageRepository.reverbPresetFlow
    }
}
