/*
 * Adapts a Preferences flow into a flow of nullable pitches; each collect call collects the source
 * through a new PitchPreferencesCollector.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PitchPreferencesFlow(private val flow: Flow<Preferences>) : Flow<Float?> {
    override suspend fun collect(collector: FlowCollector<Float?>) {
        flow.collect(PitchPreferencesCollector(collector))
    }
}
