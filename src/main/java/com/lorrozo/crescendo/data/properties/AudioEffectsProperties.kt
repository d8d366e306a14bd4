package com.lorrozo.crescendo.data.properties

import com.lorrozo.crescendo.core.common.eq.EqualizerBandsPreset
import com.lorrozo.crescendo.data.StorageRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale

private val StorageRepository.effects get() = audioEffectsStateDataSource

/** A speed or pitch factor as the text the UI shows, such as 1.25 */
private fun Float.toFactorText() = "%.2f".format(Locale.ROOT, this)

fun getAreAudioEffectsEnabledFlow(storageRepository: StorageRepository) =
    storageRepository.effects.areAudioEffectsEnabledFlow

suspend fun storeAudioEffectsEnabled(storageRepository: StorageRepository, areEnabled: Boolean) =
    storageRepository.effects.storeAudioEffectsEnabled(areEnabled)

val StorageRepository.speedFlow: Flow<Float> get() = effects.speedFlow

val StorageRepository.speedTextFlow: Flow<String> get() = speedFlow.map { it.toFactorText() }

suspend fun storeSpeed(storageRepository: StorageRepository, speed: Float) =
    storageRepository.effects.storeSpeed(speed)

fun getPitchFlow(storageRepository: StorageRepository) = storageRepository.effects.pitchFlow

fun getPitchTextFlow(storageRepository: StorageRepository) =
    getPitchFlow(storageRepository).map { it.toFactorText() }

suspend fun storePitch(storageRepository: StorageRepository, pitch: Float) =
    storageRepository.effects.storePitch(pitch)

fun getEqualizerPresetFlow(storageRepository: StorageRepository) =
    storageRepository.effects.equalizerPresetFlow

suspend fun storeEqualizerPreset(storageRepository: StorageRepository, preset: Short) =
    storageRepository.effects.storeEqualizerPreset(preset)

fun getEqualizerParamFlow(storageRepository: StorageRepository) =
    storageRepository.effects.equalizerParamFlow

suspend fun storeEqualizerParam(storageRepository: StorageRepository, param: EqualizerBandsPreset) =
    storageRepository.effects.storeEqualizerParam(param)

fun getEqualizerBandsFlow(storageRepository: StorageRepository) =
    storageRepository.effects.equalizerBandsFlow

suspend fun storeEqualizerBands(storageRepository: StorageRepository, bands: ImmutableList<Short>) =
    storageRepository.effects.storeEqualizerBands(bands)

fun getBassStrengthFlow(storageRepository: StorageRepository) =
    storageRepository.effects.bassStrengthFlow

suspend fun storeBassStrength(storageRepository: StorageRepository, bassStrength: Short) =
    storageRepository.effects.storeBassStrength(bassStrength)

fun getReverbPresetFlow(storageRepository: StorageRepository) =
    storageRepository.effects.reverbPresetFlow

suspend fun storeReverbPreset(storageRepository: StorageRepository, reverbPreset: Short) =
    storageRepository.effects.storeReverbPreset(reverbPreset)
