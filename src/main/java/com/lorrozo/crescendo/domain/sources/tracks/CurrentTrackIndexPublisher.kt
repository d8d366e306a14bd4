package com.lorrozo.crescendo.domain.sources.tracks

/**
 * Stores the index of the current track in the current playlist.
 */
interface CurrentTrackIndexPublisher {
    /**
     * Indexes the current playlist; with no track at the index, currentTrackFlow emits null.
     */
    suspend fun setCurrentTrackIndex(index: Int)
}
