/*
 * Holds the trimmer's pitch and speed factors (both starting at 1) and its flags (all starting
 * false) in state flows, and owns the position monitor coroutine, cancelling the old one before
 * each launch.
 */
package com.lorrozo.crescendo.trimmer.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PlaybackDataSourceImpl : PlaybackDataSource {
    /**
     * SupervisorJob keeps a failed monitor from cancelling the scope, so later launches still run;
     * tasks start on Default and can switch dispatchers themselves.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var playbackPosMonitorTask: Job? = null

    override val pitchState = MutableStateFlow(1f)
    override val speedState = MutableStateFlow(1f)
    override val isPlayingState = MutableStateFlow(false)
    override val isPlayerInitializedState = MutableStateFlow(false)
    override val isPlaybackTaskFinishedState = MutableStateFlow(false)

    override fun setPitch(pitch: Float) {
        pitchState.value = pitch
    }

    override fun setSpeed(speed: Float) {
        speedState.value = speed
    }

    override fun setPlaying(isPlaying: Boolean) {
        isPlayingState.value = isPlaying
    }

    override fun setPlayerInitialized(isInitialized: Boolean) {
        isPlayerInitializedState.value = isInitialized
    }

    override fun setPlaybackTaskFinished(isFinished: Boolean) {
        isPlaybackTaskFinishedState.value = isFinished
    }

    override fun launchPlaybackPosMonitorTask(task: suspend () -> Unit) {
        // Cancelling first means a new launch replaces the running monitor instead of running
        // beside it.
        releasePlaybackPosMonitorTask()
        playbackPosMonitorTask = scope.launch { task() }
    }

    override fun releasePlaybackPosMonitorTask() {
        playbackPosMonitorTask?.cancel()
        // Cleared so a second release finds nothing to cancel.
        playbackPosMonitorTask = null
    }
}
