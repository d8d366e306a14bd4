/*
 * Read side of the equalizer parameter, exposed as a flow of EqualizerBandsPreset values.
 */
package com.lorrozo.crescendo.domain.sources.effects

import com.lorrozo.crescendo.core.common.eq.EqualizerBandsPreset
import kotlinx.coroutines.flow.Flow

interface EqualizerParamSubscriber {
    val equalizerParamFlow: Flow<EqualizerBandsPreset>
}
