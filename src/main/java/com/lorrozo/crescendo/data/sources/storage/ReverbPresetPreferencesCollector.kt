/*
 * Maps each Preferences snapshot to the stored reverb preset as an Int, emitting null downstream
 * when REVERB_PRESET has no entry.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ReverbPresetPreferencesCollector(private val collector: FlowCollector<Int?>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[AudioEffectsStateDataSource.REVERB_PRESET])
    }
}
