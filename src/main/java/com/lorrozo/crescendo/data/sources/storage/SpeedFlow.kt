/*
 * Exposes an untyped upstream flow as Flow<Float>, wrapping each downstream collector in a
 * SpeedFlowCollector.
 */
package com.lorrozo.crescendo.data.sources.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpeedFlow(private val upstream: Flow<*>) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(SpeedFlowCollector(collector))
    }
}
