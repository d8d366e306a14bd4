/*
 * Persists a list of waveform amplitudes in a Preferences DataStore as JSON text and reads it back
 * as a flow of immutable lists.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The trimmed track's waveform amplitudes in the app's DataStore, as JSON; unset, there are none.
 */
class WaveformStateDataSource(private val dataStore: DataStore<Preferences>) {
    private companion object {
        val AMPLITUDES = stringPreferencesKey("amplitudes")
    }

    private val json = Json

    /**
     * An absent key yields an empty persistent list rather than null, so collectors always receive
     * a list.
     */
    val amplitudesFlow = dataStore.data.map { preferences ->
        preferences[AMPLITUDES]?.let(json::decodeAmplitudes) ?: persistentListOf()
    }

    suspend fun storeAmplitudes(amplitudes: ImmutableList<Int>) {
        // The explicit List<Int> type argument makes kotlinx.serialization use the ordinary list
        // serializer for the ImmutableList value, which writes a plain JSON array such as [3,7,2].
        dataStore.edit { it[AMPLITUDES] = json.encodeToString<List<Int>>(amplitudes) }
    }
}

private fun Json.decodeAmplitudes(amplitudesStr: String) =
    decodeFromString<List<Int>>(amplitudesStr).toImmutableList()
