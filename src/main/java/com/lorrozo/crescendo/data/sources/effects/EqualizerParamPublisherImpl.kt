/*
 * Passes an EqualizerBandsPreset to storeEqualizerParam on StorageRepository, and
 * EqualizerParamSubscriberImpl exposes the stored value.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.core.common.eq.EqualizerBandsPreset
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeEqualizerParam
import com.lorrozo.crescendo.domain.sources.effects.EqualizerParamPublisher

class EqualizerParamPublisherImpl(
    private val storageRepository: StorageRepository
) : EqualizerParamPublisher {

    /**
     * The preset object goes to storage as given, with no mapping or checks in this class.
     */
    override suspend fun setEqualizerParam(param: EqualizerBandsPreset) {
        storageRepository.storeEqualizerParam(param)
    }
}
