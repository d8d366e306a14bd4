/*
 * Publishes a playlist by asking the current playlist repository to replace its tracks and then
 * suspending on join until the returned task completes. Callers therefore resume only after the
 * replacement is done.
 */
package com.lorrozo.crescendo.data.sources.tracks

import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import com.lorrozo.crescendo.domain.sources.tracks.CurrentPlaylistPublisher

class CurrentPlaylistPublisherImpl(
    private val currentPlaylistRepository: CurrentPlaylistRepository,
) : CurrentPlaylistPublisher {
    override suspend fun setCurrentPlaylist(playlist: List<Track>) =
        currentPlaylistRepository.replacePlaylistAsync(playlist).join()
}
