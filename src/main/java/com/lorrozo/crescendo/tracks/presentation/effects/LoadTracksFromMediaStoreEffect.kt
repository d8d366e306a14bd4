package com.lorrozo.crescendo.tracks.presentation.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.lorrozo.crescendo.core.media.files.queryAudioTracks
import com.lorrozo.crescendo.tracks.presentation.TracksViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.compose.koinViewModel

/**
 * Each time [isRefreshingState] turns true, reads the device's audio tracks from MediaStore into
 * the view model, then sets it back to false.
 */
@Composable
fun LoadTracksFromMediaStoreEffect(
    isRefreshingState: MutableState<Boolean>,
    viewModel: TracksViewModel = koinViewModel(),
) {
    val contentResolver = LocalContext.current.contentResolver

    // Keyed on the flag, so setting it back to false restarts the effect, which then does nothing.
    // Setting it true again reloads.
    LaunchedEffect(isRefreshingState.value) {
        if (isRefreshingState.value) {
            // The query runs on IO so the content resolver does not hold the main thread.
            val tracks = withContext(Dispatchers.IO) { contentResolver.queryAudioTracks() }
            viewModel.setTracks(tracks.toImmutableList())
            // Cleared only after the tracks are set, so a refresh shown from this flag lasts until
            // the list is in.
            isRefreshingState.value = false
        }
    }
}
