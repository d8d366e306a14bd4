package com.lorrozo.crescendo.data.sources.storage

import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes Any?, so anything other than a Float or null throws ClassCastException.
 */
class SpeedFlowCollector(private val collector: FlowCollector<Float>) : FlowCollector<Any?> {
    /**
     * Passes a stored speed on as it is; an unset one (null) falls back to 1f, normal speed.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(value as Float? ?: 1f)
    }
}
