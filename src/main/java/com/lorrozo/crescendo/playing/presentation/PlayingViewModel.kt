/*
 * Gives the playing screens one view model that implements six subscriber interfaces by forwarding
 * each flow to a data-layer implementation. All of these are built over the same
 * StorageRepository, and the current track's also over CurrentPlaylistRepository. Alongside, it
 * holds the cache dialog's UI state in three MutableStateFlows, exposed read-only and changed only
 * through the three setters. Composables such as FilenameInput, SaveOptionsMenu and ConfirmButton
 * that read them through the same instance therefore see each other's edits.
 */
package com.lorrozo.crescendo.playing.presentation

import androidx.lifecycle.ViewModel
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.sources.playback.AudioStatusSubscriberImpl
import com.lorrozo.crescendo.data.sources.playback.StreamPlaybackPositionSubscriberImpl
import com.lorrozo.crescendo.data.sources.playback.TracksPlaybackPositionSubscriberImpl
import com.lorrozo.crescendo.data.sources.stream.CurrentMetadataSubscriberImpl
import com.lorrozo.crescendo.data.sources.stream.CurrentUrlSubscriberImpl
import com.lorrozo.crescendo.data.sources.tracks.CurrentTrackSubscriberImpl
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import com.lorrozo.crescendo.domain.sources.playback.AudioStatusSubscriber
import com.lorrozo.crescendo.domain.sources.playback.StreamPlaybackPositionSubscriber
import com.lorrozo.crescendo.domain.sources.playback.TracksPlaybackPositionSubscriber
import com.lorrozo.crescendo.domain.sources.stream.CurrentMetadataSubscriber
import com.lorrozo.crescendo.domain.sources.stream.CurrentUrlSubscriber
import com.lorrozo.crescendo.domain.sources.tracks.CurrentTrackSubscriber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The playing screen's state: the stored audio source, playback positions, current stream and
 * current track by delegation to the data layer, and the cache dialog's file name and format.
 */
class PlayingViewModel(
    storageRepository: StorageRepository,
    currentPlaylistRepository: CurrentPlaylistRepository,
) : ViewModel(),
    AudioStatusSubscriber,
    TracksPlaybackPositionSubscriber,
    StreamPlaybackPositionSubscriber,
    CurrentUrlSubscriber,
    CurrentMetadataSubscriber,
    CurrentTrackSubscriber {
    /**
     * Each implementation is created once per view model, so every read of the overriding getters
     * below returns that same implementation's flow.
     */
    private val audioStatusSubscriberImpl = AudioStatusSubscriberImpl(storageRepository)
    private val tracksPlaybackPositionSubscriberImpl =
        TracksPlaybackPositionSubscriberImpl(storageRepository)
    private val streamPlaybackPositionSubscriberImpl =
        StreamPlaybackPositionSubscriberImpl(storageRepository)
    private val currentUrlSubscriberImpl = CurrentUrlSubscriberImpl(storageRepository)
    private val currentMetadataSubscriberImpl = CurrentMetadataSubscriberImpl(storageRepository)
    private val currentTrackSubscriberImpl =
        CurrentTrackSubscriberImpl(storageRepository, currentPlaylistRepository)

    /**
     * Starts empty, which keeps ConfirmButton disabled until a name is typed.
     */
    private val _cacheFilenameState = MutableStateFlow("")
    /**
     * Starts at 0, the first entry of Formats. SaveOptionsMenu and ConfirmButton index
     * Formats.entries with it directly, so it has to stay within that list's bounds.
     */
    private val _cacheFormatIndexState = MutableStateFlow(0)
    /**
     * Whether SaveOptionsMenu's dropdown is open; it starts closed.
     */
    private val _isSaveOptionsMenuShownState = MutableStateFlow(false)

    /**
     * Getters rather than stored fields: each read delegates to the implementation.
     */
    override val audioStatusFlow get() = audioStatusSubscriberImpl.audioStatusFlow
    override val tracksPlaybackPositionFlow
        get() = tracksPlaybackPositionSubscriberImpl.tracksPlaybackPositionFlow
    override val streamPlaybackPositionFlow
        get() = streamPlaybackPositionSubscriberImpl.streamPlaybackPositionFlow
    override val currentUrlFlow get() = currentUrlSubscriberImpl.currentUrlFlow
    override val currentMetadataFlow get() = currentMetadataSubscriberImpl.currentMetadataFlow
    override val currentTrackFlow get() = currentTrackSubscriberImpl.currentTrackFlow

    /** The cache dialog's file name */
    val cacheFilenameState: StateFlow<String> get() = _cacheFilenameState

    /** The index of the cache dialog's format in Formats */
    val cacheFormatIndexState: StateFlow<Int> get() = _cacheFormatIndexState
    /**
     * SaveOptionsMenu sets this to true to open the dropdown; a dismissal or a chosen
     * OptionMenuItem sets it back to false.
     */
    val isSaveOptionsMenuShownState: StateFlow<Boolean> get() = _isSaveOptionsMenuShownState

    /**
     * Stores the raw text; ConfirmButton trims it only when caching.
     */
    fun setCacheFilename(filename: String) {
        _cacheFilenameState.value = filename
    }

    fun setCacheFormatIndex(index: Int) {
        _cacheFormatIndexState.value = index
    }

    fun setSaveOptionsMenuShown(isShown: Boolean) {
        _isSaveOptionsMenuShownState.value = isShown
    }
}
