/*
 * Turns the optional stored bass strength into a Short, with 0 when absent.
 */
package com.lorrozo.crescendo.data.sources.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BassStrengthShortFlow(
    private val upstream: Flow<Int?>
) : Flow<Short> {
    override suspend fun collect(collector: FlowCollector<Short>) =
        upstream.collect { value -> collector.emit(value?.toShort() ?: 0) }
}
