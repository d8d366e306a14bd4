package com.lorrozo.crescendo.data.sources.storage

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import kotlinx.serialization.json.Json

/**
 * Decodes one VideoMetadata object from its JSON text.
 */
private fun Json.decodeVideoMetadata(metadata: String) =
    decodeFromString<VideoMetadata>(metadata)
