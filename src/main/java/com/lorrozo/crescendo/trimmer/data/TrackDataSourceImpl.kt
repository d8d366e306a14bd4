/*
 * Holds the trimmed track, null until setTrack first runs; each call replaces the previous track.
 */
package com.lorrozo.crescendo.trimmer.data

import com.lorrozo.crescendo.core.common.tracks.Track
import kotlinx.coroutines.flow.MutableStateFlow

class TrackDataSourceImpl : TrackDataSource {
    override val trackState = MutableStateFlow<Track?>(null)

    override fun setTrack(track: Track) {
        trackState.value = track
    }
}
