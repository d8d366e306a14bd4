/*
 * Holds the playback position and the trim borders in milliseconds and the fade lengths in
 * seconds, all starting at 0. Setters store each value as given; the trimmer screen keeps the
 * borders in order and within the track.
 */
package com.lorrozo.crescendo.trimmer.data

import kotlinx.coroutines.flow.MutableStateFlow

class PlaybackPositionsDataSourceImpl : PlaybackPositionsDataSource {
    override val playbackPosInMillisState = MutableStateFlow(0L)
    override val startPosInMillisState = MutableStateFlow(0L)
    override val endPosInMillisState = MutableStateFlow(0L)
    override val fadeInSecsState = MutableStateFlow(0L)
    override val fadeOutSecsState = MutableStateFlow(0L)

    override fun setPlaybackPosInMillis(position: Long) {
        playbackPosInMillisState.value = position
    }

    override fun setStartPosInMillis(startMillis: Long) {
        startPosInMillisState.value = startMillis
    }

    override fun setEndPosInMillis(endMillis: Long) {
        endPosInMillisState.value = endMillis
    }

    override fun setFadeInSecs(fadeInSecs: Long) {
        fadeInSecsState.value = fadeInSecs
    }

    override fun setFadeOutSecs(fadeOutSecs: Long) {
        fadeOutSecsState.value = fadeOutSecs
    }
}
