/*
 * Stores the stream playback position in the storage repository for the domain
 * StreamPlaybackPositionPublisher interface, adding no logic of its own.
 */
package com.lorrozo.crescendo.data.sources.playback

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeStreamPlaybackPosition
import com.lorrozo.crescendo.domain.sources.playback.StreamPlaybackPositionPublisher

class StreamPlaybackPositionPublisherImpl(
    private val storageRepository: StorageRepository
) : StreamPlaybackPositionPublisher {
    /**
     * The Long position is not checked here, so negative or very large values reach the repository
     * as given.
     */
    override suspend fun setStreamPlaybackPosition(position: Long) {
        storageRepository.storeStreamPlaybackPosition(position)
    }
}
