/*
 * Forwards each nullable pitch to the wrapped collector, emitting 1f in place of any null value.
 */
package com.lorrozo.crescendo.data.sources.storage

import kotlinx.coroutines.flow.FlowCollector

class PitchFloatCollector(private val collector: FlowCollector<Float>) : FlowCollector<Float?> {
    override suspend fun emit(value: Float?) {
        collector.emit(value ?: 1f)
    }
}
