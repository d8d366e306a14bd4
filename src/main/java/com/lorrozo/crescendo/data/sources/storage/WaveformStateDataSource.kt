package com.lorrozo.crescendo.data.sources.storage

import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.json.Json

/**
 * Unlike decodeEqBands, the list itself is not nullable here.
 */
private fun Json.decodeAmplitudes(amplitudesStr: String) =
    decodeFromString<List<Int>>(amplitudesStr).toImmutableList()
