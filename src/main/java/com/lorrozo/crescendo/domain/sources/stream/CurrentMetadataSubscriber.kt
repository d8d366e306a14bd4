package com.lorrozo.crescendo.domain.sources.stream

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import kotlinx.coroutines.flow.Flow

/**
 * Emits the stored metadata of the current stream, null before any stream.
 */
interface CurrentMetadataSubscriber {
    /**
     * While null, the playing screen shows its fallback title and author and no cover.
     */
    val currentMetadataFlow: Flow<VideoMetadata?>
}
