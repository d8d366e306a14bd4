/*
 * Writes the selected equalizer preset, a Short, through storeEqualizerPreset, and implements the
 * EqualizerPresetPublisher interface.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeEqualizerPreset
import com.lorrozo.crescendo.domain.sources.effects.EqualizerPresetPublisher

class EqualizerPresetStatePublisherImpl(
    private val storageRepository: StorageRepository
) : EqualizerPresetPublisher {

    /**
     * Forwarded unchanged, and this class does not check that the number matches any preset.
     */
    override suspend fun setEqualizerPreset(preset: Short) {
        storageRepository.storeEqualizerPreset(preset)
    }
}
