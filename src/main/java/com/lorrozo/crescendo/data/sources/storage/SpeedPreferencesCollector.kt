/*
 * Maps each Preferences snapshot to its stored speed, emitting null downstream when the
 * SPEED_VALUE key has no entry in that snapshot.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SpeedPreferencesCollector(private val collector: FlowCollector<Float?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AudioEffectsStateDataSource.SPEED_VALUE])
    }
}
