/*
 * Exposes the playlist repository's tracks flow as the current playlist, looked up once, lazily,
 * on first access.
 */
package com.lorrozo.crescendo.data.sources.tracks

import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import com.lorrozo.crescendo.domain.sources.tracks.CurrentPlaylistSubscriber

class CurrentPlaylistSubscriberImpl(
    private val currentPlaylistRepository: CurrentPlaylistRepository,
) : CurrentPlaylistSubscriber {
    override val currentPlaylistFlow by lazy {
        currentPlaylistRepository.tracksFlow
    }
}
