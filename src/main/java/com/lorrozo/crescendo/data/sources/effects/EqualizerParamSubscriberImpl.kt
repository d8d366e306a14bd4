/*
 * Exposes the stored EqualizerBandsPreset as a Flow from StorageRepository, the read side for
 * values that EqualizerParamPublisherImpl writes.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.core.common.eq.EqualizerBandsPreset
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.equalizerParamFlow
import com.lorrozo.crescendo.domain.sources.effects.EqualizerParamSubscriber
import kotlinx.coroutines.flow.Flow

class EqualizerParamSubscriberImpl(
    private val storageRepository: StorageRepository
) : EqualizerParamSubscriber {

    /**
     * Computed on first access through lazy and cached afterwards, so equalizerParamFlow is not
     * read from the repository again for this instance.
     */
    override val equalizerParamFlow: Flow<EqualizerBandsPreset> by lazy {
        storageRepository.equalizerParamFlow
    }
}
