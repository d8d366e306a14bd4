/*
 * Wraps a nullable Boolean flow so collectors get false wherever upstream emits null, and every
 * other value unchanged.
 */
package com.lorrozo.crescendo.data.sources.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AreAudioEffectsEnabledFlowMap(
    private val upstream: Flow<Boolean?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        upstream.collect { value -> collector.emit(value ?: false) }
}
