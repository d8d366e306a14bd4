/*
 * Exposes the audio effects settings as extension properties and suspend setters on
 * StorageRepository, each passing through to its audioEffectsStateDataSource. Speed and pitch also
 * get text flows that format the factor with two decimals.
 */
package com.lorrozo.crescendo.data.properties

import com.lorrozo.crescendo.core.common.eq.EqualizerBandsPreset
import com.lorrozo.crescendo.data.StorageRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale

/**
 * A short private alias, so each forwarder below names the data source only once.
 */
private val StorageRepository.effects get() = audioEffectsStateDataSource

/** A speed or pitch factor as the text the UI shows, such as 1.25 */
private fun Float.toFactorText() = "%.2f".format(Locale.ROOT, this)

val StorageRepository.areAudioEffectsEnabledFlow get() = effects.areAudioEffectsEnabledFlow

suspend fun StorageRepository.storeAudioEffectsEnabled(areEnabled: Boolean) =
    effects.storeAudioEffectsEnabled(areEnabled)

val StorageRepository.speedFlow: Flow<Float> get() = effects.speedFlow

/**
 * Locale.ROOT keeps a dot as the decimal separator whatever the device locale, so 1.5f shows as
 * 1.50.
 */
val StorageRepository.speedTextFlow: Flow<String> get() = speedFlow.map { it.toFactorText() }

suspend fun StorageRepository.storeSpeed(speed: Float) = effects.storeSpeed(speed)

val StorageRepository.pitchFlow get() = effects.pitchFlow

/**
 * Formatted the same way as speed, so 0.8f shows as 0.80.
 */
val StorageRepository.pitchTextFlow get() = pitchFlow.map { it.toFactorText() }

suspend fun StorageRepository.storePitch(pitch: Float) = effects.storePitch(pitch)

val StorageRepository.equalizerPresetFlow get() = effects.equalizerPresetFlow

/**
 * A Short, the type Android's Equalizer uses for preset numbers.
 */
suspend fun StorageRepository.storeEqualizerPreset(preset: Short) =
    effects.storeEqualizerPreset(preset)

val StorageRepository.equalizerParamFlow get() = effects.equalizerParamFlow

/**
 * Stores whether the preset or the custom bands are active, separately from the preset number.
 */
suspend fun StorageRepository.storeEqualizerParam(param: EqualizerBandsPreset) =
    effects.storeEqualizerParam(param)

val StorageRepository.equalizerBandsFlow get() = effects.equalizerBandsFlow

suspend fun StorageRepository.storeEqualizerBands(bands: ImmutableList<Short>) =
    effects.storeEqualizerBands(bands)

val StorageRepository.bassStrengthFlow get() = effects.bassStrengthFlow

/**
 * A Short, as Android's BassBoost takes its strength.
 */
suspend fun StorageRepository.storeBassStrength(bassStrength: Short) =
    effects.storeBassStrength(bassStrength)

val StorageRepository.reverbPresetFlow get() = effects.reverbPresetFlow

/**
 * A Short, as Android's PresetReverb takes its preset numbers.
 */
suspend fun StorageRepository.storeReverbPreset(reverbPreset: Short) =
    effects.storeReverbPreset(reverbPreset)
