/*
 * Maps each DataStore Preferences snapshot to its stored bass strength, emitting null when the
 * BASS_STRENGTH key is absent.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BassStrengthPreferencesFlow(
    private val upstream: Flow<Preferences>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) =
        upstream.collect { preferences ->
            collector.emit(preferences[AudioEffectsStateDataSource.BASS_STRENGTH])
        }
}
