/*
 * Maps each DataStore Preferences snapshot to its stored pitch, emitting null downstream when the
 * PITCH_VALUE key has no entry in that snapshot.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PitchPreferencesCollector(private val collector: FlowCollector<Float?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AudioEffectsStateDataSource.PITCH_VALUE])
    }
}
