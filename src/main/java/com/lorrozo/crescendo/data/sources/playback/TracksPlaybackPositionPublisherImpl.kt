/*
 * Stores the tracks playback position in the storage repository through its own store call,
 * separate from the one used for the stream position.
 */
package com.lorrozo.crescendo.data.sources.playback

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeTracksPlaybackPosition
import com.lorrozo.crescendo.domain.sources.playback.TracksPlaybackPositionPublisher

class TracksPlaybackPositionPublisherImpl(
    private val storageRepository: StorageRepository
) : TracksPlaybackPositionPublisher {
    /**
     * Nothing is validated here, and the Long goes to the repository as given.
     */
    override suspend fun setTracksPlaybackPosition(position: Long) {
        storageRepository.storeTracksPlaybackPosition(position)
    }
}
