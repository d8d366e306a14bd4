/*
 * Derives the current track by pairing the playlist's tracks flow with the stored index flow and
 * looking up that index in the list.
 */
package com.lorrozo.crescendo.data.sources.tracks

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.currentTrackIndexFlow
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import com.lorrozo.crescendo.domain.sources.tracks.CurrentTrackSubscriber
import kotlinx.coroutines.flow.combine

class CurrentTrackSubscriberImpl(
    storageRepository: StorageRepository,
    currentPlaylistRepository: CurrentPlaylistRepository,
) : CurrentTrackSubscriber {
    override val currentTrackFlow by lazy {
        currentPlaylistRepository
            .tracksFlow
            .combine(storageRepository.currentTrackIndexFlow) { list, idx ->
                list.getOrNull(idx)
            }
    }
}
