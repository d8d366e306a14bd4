/*
 * Converts each nullable preset Int to a Short for the wrapped collector, emitting 0 for null.
 */
package com.lorrozo.crescendo.data.sources.storage

import kotlinx.coroutines.flow.FlowCollector

class ReverbPresetShortCollector(private val collector: FlowCollector<Short>) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // toShort keeps only the low 16 bits, so an out-of-range 70000 arrives as 4464.
        collector.emit(value?.toShort() ?: 0)
    }
}
