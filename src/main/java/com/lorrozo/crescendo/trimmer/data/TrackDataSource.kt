package com.lorrozo.crescendo.trimmer.data

import com.lorrozo.crescendo.core.common.tracks.Track
import kotlinx.coroutines.flow.StateFlow

/** The track being trimmed, null until one is set */
interface TrackDataSource {
    val trackState: StateFlow<Track?>

    /**
     * Takes a non-null track, so once set the state never goes back to null.
     */
    fun setTrack(track: Track)
}
