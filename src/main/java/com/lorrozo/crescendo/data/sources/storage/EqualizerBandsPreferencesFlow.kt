/*
 * Reads the raw encoded equalizer-bands string from each Preferences snapshot, emitting null when
 * EQ_BANDS is unset; the String? output matches EqualizerBandsDecodedFlow's upstream type.
 */
package com.lorrozo.crescendo.data.sources.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EqualizerBandsPreferencesFlow(
    private val upstream: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) =
        upstream.collect { preferences ->
            collector.emit(preferences[AudioEffectsStateDataSource.EQ_BANDS])
        }
}
