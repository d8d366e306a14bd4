/*
 * Read side of the selected equalizer preset, exposed as a flow of Short values.
 */
package com.lorrozo.crescendo.domain.sources.effects

import kotlinx.coroutines.flow.Flow

interface EqualizerPresetSubscriber {
    val equalizerPresetFlow: Flow<Short>
}
