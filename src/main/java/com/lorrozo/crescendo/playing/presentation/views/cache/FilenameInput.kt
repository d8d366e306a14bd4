/*
 * Binds a text field to the view model's cache file name, so the typed name lives in
 * PlayingViewModel rather than in the composable.
 */
package com.lorrozo.crescendo.playing.presentation.views.cache

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.lorrozo.crescendo.playing.presentation.PlayingViewModel
import com.lorrozo.crescendo.ui.utils.AppOutlinedTextField
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState
import org.koin.androidx.compose.koinViewModel

/** The name of the file to cache the stream in */
@Composable
fun FilenameInput(
    modifier: Modifier = Modifier,
    viewModel: PlayingViewModel = koinViewModel(),
) {
    val filename by viewModel.cacheFilenameState.collectLatestAsState()

    // Each keystroke goes straight to setCacheFilename, and the field redraws from the collected
    // state.
    AppOutlinedTextField(
        value = filename,
        onValueChange = viewModel::setCacheFilename,
        modifier = modifier,
        label = filenameInputLabelContent,
    )
}
