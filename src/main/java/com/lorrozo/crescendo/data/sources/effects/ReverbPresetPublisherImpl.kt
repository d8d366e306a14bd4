/*
 * Stores the reverb preset Short through storeReverbPreset, and ReverbPresetSubscriberImpl reads
 * it back as a flow.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeReverbPreset
import com.lorrozo.crescendo.domain.sources.effects.ReverbPresetPublisher

class ReverbPresetPublisherImpl(
    private val storageRepository: StorageRepository
) : ReverbPresetPublisher {

    /**
     * Passed through with no range check.
     */
    override suspend fun setReverbPreset(reverbPreset: Short) {
        storageRepository.storeReverbPreset(reverbPreset)
    }
}
