/*
 * Implements the domain's metadata publisher by forwarding each call to the storeCurrentMetadata
 * extension on StorageRepository, so publishing a value means persisting it.
 */
package com.lorrozo.crescendo.data.sources.stream

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeCurrentMetadata
import com.lorrozo.crescendo.domain.sources.stream.CurrentMetadataPublisher

class CurrentMetadataPublisherImpl(
    private val storageRepository: StorageRepository,
) : CurrentMetadataPublisher {
    override suspend fun setCurrentMetadata(metadata: VideoMetadata) =
        storageRepository.storeCurrentMetadata(metadata)
}
