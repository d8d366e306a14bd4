package com.lorrozo.crescendo.domain.sources.tracks

import com.lorrozo.crescendo.core.common.tracks.Track

/**
 * Replaces the stored current playlist.
 */
interface CurrentPlaylistPublisher {
    /**
     * Replaces the whole list; the stored index picks a position in the new list.
     */
    suspend fun setCurrentPlaylist(playlist: List<Track>)
}
