/*
 * Read side of the audio-effects-enabled flag, exposed as a Boolean flow.
 */
package com.lorrozo.crescendo.domain.sources.effects

import kotlinx.coroutines.flow.Flow

interface AudioEffectsEnabledSubscriber {
    val areAudioEffectsEnabledFlow: Flow<Boolean>
}
