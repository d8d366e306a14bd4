/*
 * Suspending setter for the reverb preset, identified by a Short.
 */
package com.lorrozo.crescendo.domain.sources.effects

interface ReverbPresetPublisher {
    suspend fun setReverbPreset(reverbPreset: Short)
}
