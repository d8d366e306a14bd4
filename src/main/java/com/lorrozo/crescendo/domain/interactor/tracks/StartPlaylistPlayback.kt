/*
 * Starts playback of a new playlist. It first publishes PLAYING status, the track list and the
 * chosen index to one source that implements all three publishers. It then tells the track service
 * whether to resume the current track or load a new one.
 */
package com.lorrozo.crescendo.domain.interactor.tracks

import com.lorrozo.crescendo.core.common.AudioStatus
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.domain.sources.playback.AudioStatusPublisher
import com.lorrozo.crescendo.domain.sources.tracks.CurrentPlaylistPublisher
import com.lorrozo.crescendo.domain.sources.tracks.CurrentTrackIndexPublisher
import kotlinx.collections.immutable.ImmutableList

suspend fun <S> TrackServiceInteractor.startPlaylistPlayback(
    newTracks: ImmutableList<Track>,
    newTrackIndex: Int,
    currentTrack: Track?,
    source: S,
) where S : AudioStatusPublisher, S : CurrentPlaylistPublisher, S : CurrentTrackIndexPublisher {
    // All three values are published before startPlaying is called.
    source.run {
        setAudioStatus(AudioStatus.PLAYING)
        setCurrentPlaylist(newTracks)
        setCurrentTrackIndex(newTrackIndex)
    }

    // getOrNull gives null for an out-of-range index, for example index 5 in a 3-track list.
    startPlaying(startType(currentTrack, newTracks.getOrNull(newTrackIndex)))
}

private fun startType(currentTrack: Track?, newCurrentTrack: Track?) = when {
    // Equal paths mean RESUME. Two nulls also compare equal, so a null current track combined with
    // an out-of-range index resumes.
    currentTrack?.path == newCurrentTrack?.path -> TrackServiceStart.RESUME
    else -> TrackServiceStart.NEW_TRACK
}
