/*
 * Wraps a flow of nullable ints so collectors receive Short presets, with
 * ReverbPresetShortCollector mapping null to 0.
 */
package com.lorrozo.crescendo.data.sources.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReverbPresetShortFlow(private val flow: Flow<Int?>) : Flow<Short> {
    override suspend fun collect(collector: FlowCollector<Short>) {
        flow.collect(ReverbPresetShortCollector(collector))
    }
}
