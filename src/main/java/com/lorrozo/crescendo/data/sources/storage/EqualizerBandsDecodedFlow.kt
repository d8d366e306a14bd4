/*
 * Decodes each stored equalizer-bands string into a list of Shorts with decodeEqBands, using the
 * data source's json instance.
 */
package com.lorrozo.crescendo.data.sources.storage

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EqualizerBandsDecodedFlow(
    private val upstream: Flow<String?>,
    private val source: AudioEffectsStateDataSource
) : Flow<ImmutableList<Short>?> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<Short>?>) =
        upstream.collect { value ->
            collector.emit(value?.let { decodeEqBands(source.json, it) })
        }
}
