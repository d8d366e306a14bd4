/*
 * Suspending setter for the equalizer preset, identified by a Short.
 */
package com.lorrozo.crescendo.domain.sources.effects

interface EqualizerPresetPublisher {
    suspend fun setEqualizerPreset(preset: Short)
}
