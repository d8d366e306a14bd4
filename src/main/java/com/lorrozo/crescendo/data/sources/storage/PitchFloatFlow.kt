/*
 * Wraps a flow of nullable floats so collectors only receive non-null pitches, with
 * PitchFloatCollector turning null into 1f.
 */
package com.lorrozo.crescendo.data.sources.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PitchFloatFlow(private val flow: Flow<Float?>) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        flow.collect(PitchFloatCollector(collector))
    }
}
