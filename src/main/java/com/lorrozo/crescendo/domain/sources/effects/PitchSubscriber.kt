/*
 * Read side of the playback pitch, exposed as a flow of Float values.
 */
package com.lorrozo.crescendo.domain.sources.effects

import kotlinx.coroutines.flow.Flow

interface PitchSubscriber {
    val pitchFlow: Flow<Float>
}
