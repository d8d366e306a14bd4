package com.lorrozo.crescendo.domain.sources.stream

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata

/**
 * Stores the metadata of the current stream.
 */
interface CurrentMetadataPublisher {
    /**
     * The metadata's durationMillis bounds the position slider while streaming.
     */
    suspend fun setCurrentMetadata(metadata: VideoMetadata)
}
