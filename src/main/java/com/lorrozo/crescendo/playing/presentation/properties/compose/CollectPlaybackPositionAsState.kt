/*
 * Lets a composable read whichever stored playback position matches the audio status, as Compose
 * state starting at 0.
 */
package com.lorrozo.crescendo.playing.presentation.properties.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorrozo.crescendo.core.common.AudioStatus
import com.lorrozo.crescendo.playing.presentation.PlayingViewModel
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState

/** The stored playback position of the source [audioStatus] names: the tracks' or the stream's */
@Composable
fun PlayingViewModel.collectPlaybackPositionAsState(audioStatus: AudioStatus) =
    remember(this, audioStatus) {
        // Remembered per view model and status, so the flow is switched only when the status
        // changes, not on every recomposition.
        when (audioStatus) {
            AudioStatus.PLAYING -> tracksPlaybackPositionFlow
            AudioStatus.STREAMING -> streamPlaybackPositionFlow
        }
    }.collectLatestAsState(initialValue = 0L)
