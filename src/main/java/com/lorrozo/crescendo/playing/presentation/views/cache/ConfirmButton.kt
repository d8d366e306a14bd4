/*
 * Starts caching of the current stream from the dialog. It reads the stored URL and the dialog's
 * file name and format from PlayingViewModel and hands them to VideoCacheServiceAccessor.
 */
package com.lorrozo.crescendo.playing.presentation.views.cache

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.lorrozo.crescendo.core.common.caching.Formats
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.playing.presentation.PlayingViewModel
import com.lorrozo.crescendo.system.services.video_cache.VideoCacheServiceAccessor
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Caches the current stream under the chosen file name and format, then closes the dialog; not
 * clickable while the name is blank.
 */
@Composable
fun ConfirmButton(
    isDialogShownState: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    viewModel: PlayingViewModel = koinViewModel(),
    videoCacheServiceAccessor: VideoCacheServiceAccessor = koinInject(),
) {
    // Null until a stored URL arrives, and the button stays disabled meanwhile.
    val url by viewModel.currentUrlFlow.collectLatestAsState(initialValue = null)
    val filename by viewModel.cacheFilenameState.collectLatestAsState()
    val formatIndex by viewModel.cacheFormatIndexState.collectLatestAsState()

    // The dialog closes on every click, after the cache request has been sent.
    Button(
        onClick = {
            url?.let {
                // The name is trimmed, and the stored index picks the format: for example, index 0
                // is the first entry of Formats.
                videoCacheServiceAccessor.cache(it, filename.trim(), Formats.entries[formatIndex])
            }
            isDialogShownState.value = false
        },
        modifier = modifier,
        enabled = filename.isNotBlank() && url != null,
        colors = ButtonDefaults.buttonColors(containerColor = LocalAppColors.current.primary),
        content = confirmButtonContent,
    )
}
