/*
 * Read side of the reverb preset, exposed as a flow of Short values.
 */
package com.lorrozo.crescendo.domain.sources.effects

import kotlinx.coroutines.flow.Flow

interface ReverbPresetSubscriber {
    val reverbPresetFlow: Flow<Short>
}
