package com.lorrozo.crescendo.data.sources.storage

import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.json.Json

/**
 * A stored JSON null decodes to null here rather than an empty list.
 */
private fun Json.decodeEqBands(bandsStr: String) =
    decodeFromString<List<Short>?>(bandsStr)?.toImmutableList()
