/*
 * Extension setters that write each audio-effect setting into a DataStore MutablePreferences under
 * its AudioEffectsStateDataSource key; they only change the receiver, so the caller's edit
 * persists them.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.preferences.core.MutablePreferences

import com.lorrozo.crescendo.core.common.eq.EqualizerBandsPreset

fun MutablePreferences.storeAudioEffectsEnabled(areAudioEffectsEnabled: Boolean) {
    this[AudioEffectsStateDataSource.AUDIO_EFFECTS_ENABLED] = areAudioEffectsEnabled
}

fun MutablePreferences.storeSpeed(speed: Float) {
    this[AudioEffectsStateDataSource.SPEED_VALUE] = speed
}

fun MutablePreferences.storePitch(pitch: Float) {
    this[AudioEffectsStateDataSource.PITCH_VALUE] = pitch
}

/**
 * DataStore preference keys have no Short type, so the value is widened to Int and readers must
 * narrow it back.
 */
fun MutablePreferences.storeEqualizerPreset(preset: Short) {
    this[AudioEffectsStateDataSource.EQ_PRESET] = preset.toInt()
}

/**
 * The enum is saved by ordinal, so the third entry saves 2; reordering EqualizerBandsPreset
 * entries changes what saved values mean.
 */
fun MutablePreferences.storeEqualizerParam(param: EqualizerBandsPreset) {
    this[AudioEffectsStateDataSource.EQ_PARAM] = param.ordinal
}

fun MutablePreferences.storeBassStrength(bassStrength: Short) {
    this[AudioEffectsStateDataSource.BASS_STRENGTH] = bassStrength.toInt()
}

fun MutablePreferences.storeReverbPreset(reverbPreset: Short) {
    this[AudioEffectsStateDataSource.REVERB_PRESET] = reverbPreset.toInt()
}
