/*
 * Replaces a missing decoded band list with an empty persistent list, so downstream collectors
 * never see null.
 */
package com.lorrozo.crescendo.data.sources.storage

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EqualizerBandsOrEmptyFlow(
    private val upstream: Flow<ImmutableList<Short>?>
) : Flow<ImmutableList<Short>> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<Short>>) =
        upstream.collect { value -> collector.emit(value ?: persistentListOf()) }
}
