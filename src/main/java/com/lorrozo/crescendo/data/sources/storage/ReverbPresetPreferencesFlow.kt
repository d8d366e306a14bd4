/*
 * Adapts a Preferences flow into nullable reverb preset ints; each collect call collects the
 * wrapped flow through a new ReverbPresetPreferencesCollector.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReverbPresetPreferencesFlow(private val flow: Flow<Preferences>) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        flow.collect(ReverbPresetPreferencesCollector(collector))
    }
}
