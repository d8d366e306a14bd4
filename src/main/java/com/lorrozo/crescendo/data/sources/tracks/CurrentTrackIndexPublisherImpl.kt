/*
 * Publishes the current track index by forwarding it to StorageRepository's storeCurrentTrackIndex
 * extension, with no range check against the playlist.
 */
package com.lorrozo.crescendo.data.sources.tracks

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeCurrentTrackIndex
import com.lorrozo.crescendo.domain.sources.tracks.CurrentTrackIndexPublisher

class CurrentTrackIndexPublisherImpl(
    private val storageRepository: StorageRepository,
) : CurrentTrackIndexPublisher {
    override suspend fun setCurrentTrackIndex(index: Int) =
        storageRepository.storeCurrentTrackIndex(index)
}
