/*
 * Persists the player's audio effect settings in a Preferences DataStore and exposes each one as a
 * Flow built on dataStore.data, which emits a fresh snapshot after every edit to the store. Some
 * reads map the snapshot directly and others pass it through a chain of wrapper flows. Each write
 * is a single edit call per setting. Equalizer bands are the only setting kept as text:
 * storeEqualizerBands writes them as JSON, and decodeEqBands turns that text back into a list.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.lorrozo.crescendo.core.common.eq.EqualizerBandsPreset
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The audio effect settings in the app's DataStore. Unset, they read as effects off, speed and
 * pitch 1, bass, reverb and equalizer preset 0, the first equalizer setting kind and no bands.
 */
class AudioEffectsStateDataSource(private val dataStore: DataStore<Preferences>) {
    /**
     * The key names are the persisted identifiers, so renaming one leaves any value stored under
     * the old name unread.
     */
    companion object {
        val AUDIO_EFFECTS_ENABLED = booleanPreferencesKey("audio_effects_enabled")
        val SPEED_VALUE = floatPreferencesKey("speed")
        val PITCH_VALUE = floatPreferencesKey("pitch")
        val EQ_PRESET = intPreferencesKey("equalizer_preset")
        val EQ_PARAM = intPreferencesKey("equalizer_param")
        /** The band levels as a JSON array */
        val EQ_BANDS = stringPreferencesKey("equalizer_bands")
        val BASS_STRENGTH = intPreferencesKey("bass_strength")
        val REVERB_PRESET = intPreferencesKey("reverb_preset")
    }

    /**
     * The default Json configuration. It is public, and storeEqualizerBands encodes with this same
     * instance.
     */
    val json = Json

    val areAudioEffectsEnabledFlow: Flow<Boolean> =
        AreAudioEffectsEnabledFlowMap(dataStore.data.map { it[AUDIO_EFFECTS_ENABLED] })
    val speedFlow: Flow<Float> = SpeedFloatFlow(SpeedPreferencesFlow(dataStore.data))
    val pitchFlow: Flow<Float> = PitchFloatFlow(PitchPreferencesFlow(dataStore.data))
    /**
     * The preset is kept under an Int key and narrowed on read, so a stored value outside Short
     * range would wrap; for example, 40000 reads as -25536.
     */
    val equalizerPresetFlow: Flow<Short> = dataStore.data.map { (it[EQ_PRESET] ?: 0).toShort() }
    /**
     * The stored Int is used as an index into EqualizerBandsPreset.entries, and 0 (the first
     * entry) is used when the key is unset. The order of that enum's entries is therefore part of
     * the stored format.
     */
    val equalizerParamFlow: Flow<EqualizerBandsPreset> =
        dataStore.data.map { EqualizerBandsPreset.entries[it[EQ_PARAM] ?: 0] }
    /**
     * This source passes itself to the wrapper chain while it is still being constructed. At that
     * point only the properties declared above this line, such as json, are initialised.
     */
    val equalizerBandsFlow: Flow<ImmutableList<Short>> = EqualizerBandsOrEmptyFlow(
        EqualizerBandsDecodedFlow(EqualizerBandsPreferencesFlow(dataStore.data), this)
    )
    val bassStrengthFlow: Flow<Short> =
        BassStrengthShortFlow(BassStrengthPreferencesFlow(dataStore.data))
    val reverbPresetFlow: Flow<Short> =
        ReverbPresetShortFlow(ReverbPresetPreferencesFlow(dataStore.data))

    /**
     * Each store method is one DataStore.edit call, which suspends until the change is written. A
     * caller that resumes afterwards can rely on the new value being persisted.
     */
    suspend fun storeAudioEffectsEnabled(areAudioEffectsEnabled: Boolean) {
        dataStore.edit { it.storeAudioEffectsEnabled(areAudioEffectsEnabled) }
    }

    suspend fun storeSpeed(speed: Float) {
        dataStore.edit { it.storeSpeed(speed) }
    }

    suspend fun storePitch(pitch: Float) {
        dataStore.edit { it.storePitch(pitch) }
    }

    suspend fun storeEqualizerPreset(preset: Short) {
        dataStore.edit { it.storeEqualizerPreset(preset) }
    }

    suspend fun storeEqualizerParam(param: EqualizerBandsPreset) {
        dataStore.edit { it.storeEqualizerParam(param) }
    }

    /**
     * The list is serialized as a JSON array; for example, listOf(0, 300, -200) is stored as the
     * text [0,300,-200].
     */
    suspend fun storeEqualizerBands(bands: List<Short>) {
        dataStore.edit { it[EQ_BANDS] = json.encodeToString(bands) }
    }

    suspend fun storeBassStrength(bassStrength: Short) {
        dataStore.edit { it.storeBassStrength(bassStrength) }
    }

    suspend fun storeReverbPreset(reverbPreset: Short) {
        dataStore.edit { it.storeReverbPreset(reverbPreset) }
    }
}

/**
 * Reverses storeEqualizerBands by parsing the JSON array into a list of Short and making it
 * immutable. The nullable target type lets the literal text null decode to null instead of
 * failing, while malformed text makes decodeFromString throw.
 */
internal fun decodeEqBands(json: Json, bandsStr: String) =
    json.decodeFromString<List<Short>?>(bandsStr)?.toImmutableList()
