/*
 * Suspending setter for the equalizer parameter, given as an EqualizerBandsPreset.
 */
package com.lorrozo.crescendo.domain.sources.effects

import com.lorrozo.crescendo.core.common.eq.EqualizerBandsPreset

interface EqualizerParamPublisher {
    suspend fun setEqualizerParam(param: EqualizerBandsPreset)
}
