/*
 * Suspending setter for whether audio effects are enabled.
 */
package com.lorrozo.crescendo.domain.sources.effects

interface AudioEffectsEnabledPublisher {
    suspend fun setAudioEffectsEnabled(areAudioEffectsEnabled: Boolean)
}
