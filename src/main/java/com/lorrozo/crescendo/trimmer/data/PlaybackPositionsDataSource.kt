package com.lorrozo.crescendo.trimmer.data

import kotlinx.coroutines.flow.StateFlow

/**
 * The trimmer's positions in the track: playback, start and end of the trimmed range (ms), and the
 * fade in and fade out lengths (seconds).
 */
interface PlaybackPositionsDataSource {
    /**
     * Positions are in milliseconds and fades in whole seconds.
     */
    val playbackPosInMillisState: StateFlow<Long>
    val startPosInMillisState: StateFlow<Long>
    val endPosInMillisState: StateFlow<Long>
    val fadeInSecsState: StateFlow<Long>
    val fadeOutSecsState: StateFlow<Long>

    /**
     * Values are stored as given. Callers keep start ≤ end and the position within the track.
     */
    fun setPlaybackPosInMillis(position: Long)
    fun setStartPosInMillis(startMillis: Long)
    fun setEndPosInMillis(endMillis: Long)
    fun setFadeInSecs(fadeInSecs: Long)
    fun setFadeOutSecs(fadeOutSecs: Long)
}
