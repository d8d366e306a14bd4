package com.lorrozo.crescendo.trimmer.data

import kotlinx.coroutines.flow.StateFlow

/**
 * The trimmer's playback: pitch and speed factors, its flags, and the one task that follows the
 * playback position.
 */
interface PlaybackDataSource {
    /**
     * Pitch and speed are factors; 1 is the track's own.
     */
    val pitchState: StateFlow<Float>
    val speedState: StateFlow<Float>
    val isPlayingState: StateFlow<Boolean>
    val isPlayerInitializedState: StateFlow<Boolean>
    /**
     * Set true when the position monitor stops the preview at the end border, and false when a
     * play starts.
     */
    val isPlaybackTaskFinishedState: StateFlow<Boolean>

    fun setPitch(pitch: Float)
    fun setSpeed(speed: Float)
    fun setPlaying(isPlaying: Boolean)
    fun setPlayerInitialized(isInitialized: Boolean)
    fun setPlaybackTaskFinished(isFinished: Boolean)

    /** Starts [task] as the position monitor, cancelling the one before */
    fun launchPlaybackPosMonitorTask(task: suspend () -> Unit)

    /** Cancels the position monitor, if one runs */
    fun releasePlaybackPosMonitorTask()
}
