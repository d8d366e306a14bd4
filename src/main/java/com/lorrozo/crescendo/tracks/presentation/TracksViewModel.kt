/*
 * Holds three pieces of screen state in MutableStateFlows, exposed read-only, and only the three
 * setters change them. Nothing here computes the filtered list; callers set it themselves. The
 * track order, current track, audio status, current playlist and current track index each go
 * through one data-layer helper built from the two repositories the constructor takes, so the view
 * model stores none of them itself.
 */
package com.lorrozo.crescendo.tracks.presentation

import androidx.lifecycle.ViewModel
import com.lorrozo.crescendo.core.common.AudioStatus
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.core.common.tracks.TrackOrder
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.sources.playback.AudioStatusPublisherImpl
import com.lorrozo.crescendo.data.sources.tracks.CurrentPlaylistPublisherImpl
import com.lorrozo.crescendo.data.sources.tracks.CurrentTrackIndexPublisherImpl
import com.lorrozo.crescendo.data.sources.tracks.CurrentTrackSubscriberImpl
import com.lorrozo.crescendo.data.sources.tracks.TrackOrderPublisherImpl
import com.lorrozo.crescendo.data.sources.tracks.TrackOrderSubscriberImpl
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import com.lorrozo.crescendo.domain.sources.playback.AudioStatusPublisher
import com.lorrozo.crescendo.domain.sources.tracks.CurrentPlaylistPublisher
import com.lorrozo.crescendo.domain.sources.tracks.CurrentTrackIndexPublisher
import com.lorrozo.crescendo.domain.sources.tracks.CurrentTrackSubscriber
import com.lorrozo.crescendo.domain.sources.tracks.TrackOrderPublisher
import com.lorrozo.crescendo.domain.sources.tracks.TrackOrderSubscriber
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The tracks screen's state: the device's tracks, the search's filtered tracks and whether the
 * search bar is active; the stored track order, and what playing a track from the list needs, by
 * delegation to the data layer.
 */
class TracksViewModel(
    storageRepository: StorageRepository,
    currentPlaylistRepository: CurrentPlaylistRepository,
) : ViewModel(),
    TrackOrderSubscriber,
    TrackOrderPublisher,
    AudioStatusPublisher,
    CurrentPlaylistPublisher,
    CurrentTrackIndexPublisher,
    CurrentTrackSubscriber {
    /**
     * Each helper is built once in the constructor and shares the same repositories with the
     * others. The interface members below only forward to them.
     */
    private val trackOrderSubscriberImpl = TrackOrderSubscriberImpl(storageRepository)
    private val trackOrderPublisherImpl = TrackOrderPublisherImpl(storageRepository)
    private val audioStatusPublisherImpl = AudioStatusPublisherImpl(storageRepository)
    private val currentPlaylistPublisherImpl = CurrentPlaylistPublisherImpl(currentPlaylistRepository)
    private val currentTrackIndexPublisherImpl = CurrentTrackIndexPublisherImpl(storageRepository)
    private val currentTrackSubscriberImpl =
        CurrentTrackSubscriberImpl(storageRepository, currentPlaylistRepository)

    /**
     * Both lists start empty, so collectors see an empty list until setTracks or setFilteredTracks
     * is first called.
     */
    private val _tracksState = MutableStateFlow<ImmutableList<Track>>(persistentListOf())
    private val _filteredTracksState = MutableStateFlow<ImmutableList<Track>>(persistentListOf())
    /**
     * The search bar starts inactive.
     */
    private val _isSearchBarActiveState = MutableStateFlow(false)

    /**
     * These are exposed as the read-only StateFlow type, so outside code can collect them but has
     * no value setter.
     */
    val tracksState: StateFlow<ImmutableList<Track>> get() = _tracksState
    val filteredTracksState: StateFlow<ImmutableList<Track>> get() = _filteredTracksState
    val isSearchBarActiveState: StateFlow<Boolean> get() = _isSearchBarActiveState

    /**
     * Both flows come straight from the data layer, so they reflect stored values, not anything
     * set through this view model's own state.
     */
    override val trackOrderFlow get() = trackOrderSubscriberImpl.trackOrderFlow
    override val currentTrackFlow get() = currentTrackSubscriberImpl.currentTrackFlow

    /**
     * A StateFlow ignores a value equal to its current one, so setting an equal list emits
     * nothing.
     */
    fun setTracks(tracks: ImmutableList<Track>) {
        _tracksState.value = tracks
    }

    fun setFilteredTracks(filteredTrackList: ImmutableList<Track>) {
        _filteredTracksState.value = filteredTrackList
    }

    fun setSearchBarActive(isSearchBarActive: Boolean) {
        _isSearchBarActiveState.value = isSearchBarActive
    }

    /**
     * Each forwarded setter suspends, so callers need a coroutine.
     */
    override suspend fun setTrackOrder(trackOrder: TrackOrder) =
        trackOrderPublisherImpl.setTrackOrder(trackOrder)

    override suspend fun setAudioStatus(audioStatus: AudioStatus) =
        audioStatusPublisherImpl.setAudioStatus(audioStatus)

    /**
     * The playlist, index and audio status setters only write through their helpers. Nothing here
     * starts playback.
     */
    override suspend fun setCurrentPlaylist(playlist: List<Track>) =
        currentPlaylistPublisherImpl.setCurrentPlaylist(playlist)

    override suspend fun setCurrentTrackIndex(index: Int) =
        currentTrackIndexPublisherImpl.setCurrentTrackIndex(index)
}
