/*
 * Serves as the trimmer screen's view model by implementing eight data-source interfaces and
 * forwarding every member to one dedicated implementation object per interface. Reads return the
 * matching state or flow from that object, and writes pass their argument straight to it, so all
 * screen state lives in the held implementations. The amplitude subscriber and publisher are
 * separate objects built from the same storage repository. When the view model is cleared, it
 * hands an empty amplitude list onward and releases the playback-position monitor task.
 */
package com.lorrozo.crescendo.trimmer.presentation

import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.ViewModel

import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.sources.waveform.AmplitudesPublisherImpl
import com.lorrozo.crescendo.data.sources.waveform.AmplitudesSubscriberImpl
import com.lorrozo.crescendo.domain.sources.waveform.AmplitudesPublisher
import com.lorrozo.crescendo.domain.sources.waveform.AmplitudesSubscriber
import com.lorrozo.crescendo.trimmer.data.FocusEventDataSource
import com.lorrozo.crescendo.trimmer.data.FocusEventDataSourceImpl
import com.lorrozo.crescendo.trimmer.data.PlaybackDataSource
import com.lorrozo.crescendo.trimmer.data.PlaybackDataSourceImpl
import com.lorrozo.crescendo.trimmer.data.PlaybackPositionsDataSource
import com.lorrozo.crescendo.trimmer.data.PlaybackPositionsDataSourceImpl
import com.lorrozo.crescendo.trimmer.data.ShownEffectsDataSource
import com.lorrozo.crescendo.trimmer.data.ShownEffectsDataSourceImpl
import com.lorrozo.crescendo.trimmer.data.TrackDataSource
import com.lorrozo.crescendo.trimmer.data.TrackDataSourceImpl
import com.lorrozo.crescendo.trimmer.data.WaveformZoomDataSource
import com.lorrozo.crescendo.trimmer.data.WaveformZoomDataSourceImpl
import com.lorrozo.crescendo.trimmer.presentation.properties.setAmplitudesAsync
import com.lorrozo.crescendo.utils.AsyncCondVar

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no state of its own: each override below only forwards to the field that owns that
 * interface. A new interface member therefore needs both an override here and a member on the
 * matching implementation.
 */
class TrimmerViewModel(
    storageRepository: StorageRepository,
) : ViewModel(),
    AmplitudesSubscriber,
    AmplitudesPublisher,
    PlaybackPositionsDataSource,
    PlaybackDataSource,
    TrackDataSource,
    WaveformZoomDataSource,
    ShownEffectsDataSource,
    FocusEventDataSource {
    /**
     * Both amplitude objects share the constructor's repository. Reads go through the subscriber's
     * amplitudesFlow and writes go through the publisher's setAmplitudes.
     */
    private val amplitudesSubscriberImpl = AmplitudesSubscriberImpl(storageRepository)
    private val amplitudesPublisherImpl = AmplitudesPublisherImpl(storageRepository)
    /**
     * These six implementations take no arguments and are created per view model, so their state
     * lasts exactly as long as this instance.
     */
    private val playbackPositionsDataSourceImpl = PlaybackPositionsDataSourceImpl()
    private val playbackDataSourceImpl = PlaybackDataSourceImpl()
    private val trackDataSourceImpl = TrackDataSourceImpl()
    private val waveformZoomDataSourceImpl = WaveformZoomDataSourceImpl()
    private val shownEffectsDataSourceImpl = ShownEffectsDataSourceImpl()
    private val focusEventDataSourceImpl = FocusEventDataSourceImpl()

    /**
     * Created on first access, so an instance that never touches the condition variable never
     * allocates one. Once built, every caller reads the same object.
     */
    val resetPlaybackPosCondVar by lazy { AsyncCondVar() }

    /**
     * Runs super.onCleared first, then clears the amplitudes, then stops the monitor task.
     * onCleared is not a suspend function, so it cannot call setAmplitudes directly and goes
     * through setAmplitudesAsync with this instance as the target.
     */
    override fun onCleared() {
        super.onCleared()
        setAmplitudesAsync(this, persistentListOf())
        releasePlaybackPosMonitorTask()
    }

    /**
     * Each of these custom getters reads the implementation's property on every access instead of
     * storing a copy here.
     */
    override val amplitudesFlow get() = amplitudesSubscriberImpl.amplitudesFlow

    /**
     * The end, fade, playback and start positions all come from the single positions
     * implementation, so they share one owner.
     */
    override val endPosInMillisState get() = playbackPositionsDataSourceImpl.endPosInMillisState
    override val fadeInSecsState get() = playbackPositionsDataSourceImpl.fadeInSecsState
    override val fadeOutSecsState get() = playbackPositionsDataSourceImpl.fadeOutSecsState
    override val focusEventState get() = focusEventDataSourceImpl.focusEventState
    override val pitchState get() = playbackDataSourceImpl.pitchState
    override val playbackPosInMillisState get() = playbackPositionsDataSourceImpl.playbackPosInMillisState
    override val shownEffectsOrdState get() = shownEffectsDataSourceImpl.shownEffectsOrdState
    override val speedState get() = playbackDataSourceImpl.speedState
    override val startPosInMillisState get() = playbackPositionsDataSourceImpl.startPosInMillisState
    override val trackState get() = trackDataSourceImpl.trackState
    override val zoomState get() = waveformZoomDataSourceImpl.zoomState
    override val zoomStepsState get() = waveformZoomDataSourceImpl.zoomStepsState


    /**
     * The suspend lambda is passed on unchanged. onCleared calls releasePlaybackPosMonitorTask, so
     * a task launched here is released when the view model is cleared.
     */
    override fun launchPlaybackPosMonitorTask(task: suspend () -> Unit) =
        playbackDataSourceImpl.launchPlaybackPosMonitorTask(task)

    override fun releasePlaybackPosMonitorTask() =
        playbackDataSourceImpl.releasePlaybackPosMonitorTask()

    /**
     * This is the only suspending member. Callers outside a coroutine reach it through
     * setAmplitudesAsync, as onCleared does.
     */
    override suspend fun setAmplitudes(amplitudes: ImmutableList<Int>) =
        amplitudesPublisherImpl.setAmplitudes(amplitudes)

    /**
     * This setter and all the ones after it pass their argument through untouched. This class does
     * no range or ordering checks, for example between start and end positions.
     */
    override fun setEndPosInMillis(endMillis: Long) =
        playbackPositionsDataSourceImpl.setEndPosInMillis(endMillis)

    override fun setFadeInSecs(fadeInSecs: Long) =
        playbackPositionsDataSourceImpl.setFadeInSecs(fadeInSecs)

    override fun setFadeOutSecs(fadeOutSecs: Long) =
        playbackPositionsDataSourceImpl.setFadeOutSecs(fadeOutSecs)

    override fun setFocusEvent(event: FocusState) =
        focusEventDataSourceImpl.setFocusEvent(event)

    override fun setPitch(pitch: Float) =
        playbackDataSourceImpl.setPitch(pitch)

    override fun setPlaybackPosInMillis(position: Long) =
        playbackPositionsDataSourceImpl.setPlaybackPosInMillis(position)

    /**
     * These three flags pair with the Boolean states at the bottom of the class, and all of them
     * belong to playbackDataSourceImpl.
     */
    override fun setPlaybackTaskFinished(isFinished: Boolean) =
        playbackDataSourceImpl.setPlaybackTaskFinished(isFinished)

    override fun setPlayerInitialized(isInitialized: Boolean) =
        playbackDataSourceImpl.setPlayerInitialized(isInitialized)

    override fun setPlaying(isPlaying: Boolean) =
        playbackDataSourceImpl.setPlaying(isPlaying)

    override fun setShownEffectsOrd(shownEffectsOrd: Int) =
        shownEffectsDataSourceImpl.setShownEffectsOrd(shownEffectsOrd)

    override fun setSpeed(speed: Float) =
        playbackDataSourceImpl.setSpeed(speed)

    override fun setStartPosInMillis(startMillis: Long) =
        playbackPositionsDataSourceImpl.setStartPosInMillis(startMillis)

    override fun setTrack(track: Track) =
        trackDataSourceImpl.setTrack(track)

    override fun setZoom(zoomRatio: Int) =
        waveformZoomDataSourceImpl.setZoom(zoomRatio)

    override fun setZoomSteps(zoomSteps: Int) =
        waveformZoomDataSourceImpl.setZoomSteps(zoomSteps)

    /**
     * Declared with an explicit StateFlow<Boolean> type, these getters read the flags written by
     * setPlaybackTaskFinished, setPlayerInitialized and setPlaying.
     */
    override val isPlaybackTaskFinishedState: StateFlow<Boolean> get() = playbackDataSourceImpl.isPlaybackTaskFinishedState
    override val isPlayerInitializedState: StateFlow<Boolean> get() = playbackDataSourceImpl.isPlayerInitializedState
    override val isPlayingState: StateFlow<Boolean> get() = playbackDataSourceImpl.isPlayingState
}
