/*
 * Copies the view model's playback position, collected for the given audio status, into a
 * caller-owned state each time it changes, except while dragging.
 */
package com.lorrozo.crescendo.playing.presentation.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.lorrozo.crescendo.core.common.AudioStatus
import com.lorrozo.crescendo.playing.presentation.PlayingViewModel
import com.lorrozo.crescendo.playing.presentation.properties.compose.collectPlaybackPositionAsState
import org.koin.androidx.compose.koinViewModel

@Composable
fun PlaybackPositionFetcher(
    audioStatus: AudioStatus,
    isDragging: Boolean,
    currentPositionState: MutableState<Long>,
    viewModel: PlayingViewModel = koinViewModel(),
) {
    val playbackPosition by viewModel.collectPlaybackPositionAsState(
        audioStatus = audioStatus,
    )

    // Keyed only on the position, so releasing a drag doesn't write anything until the position
    // next changes.
    LaunchedEffect(playbackPosition) {
        // Leaves the caller's dragged value in place while a drag is active.
        if (!isDragging) {
            currentPositionState.value = playbackPosition
        }
    }
}
