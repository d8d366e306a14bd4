/*
 * Draws the save dialog's confirm button. When it is enabled and tapped, it passes the dialog's
 * track, filename, format, range, pitch/speed and fade choices to trimTrackAndSendBroadcast and
 * then hides the dialog. The work runs in the TrimmerViewModel's coroutine scope, so it can keep
 * going after the dialog leaves composition. The dialog closes at once rather than waiting for the
 * work to finish. The label is a separate bold text composable that shows the localized trim
 * string.
 */
package com.lorrozo.crescendo.trimmer.presentation.views.file_save_dialog

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.lorrozo.crescendo.core.common.caching.Formats
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.core.common.trimming.FadeDurations
import com.lorrozo.crescendo.core.common.trimming.PitchAndSpeed
import com.lorrozo.crescendo.core.common.trimming.TrimRange
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.trimmer.domain.trimTrackAndSendBroadcast
import com.lorrozo.crescendo.trimmer.presentation.TrimmerViewModel
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The viewModel defaults to the Koin-provided instance. Whether the button is enabled depends only
 * on isSaveButtonClickable, so the caller decides when the inputs are acceptable.
 */
@Composable
fun ConfirmButton(
    isSaveButtonClickable: Boolean,
    track: Track,
    outputFilename: String,
    audioFormat: Formats,
    trimRange: TrimRange,
    pitchAndSpeed: PitchAndSpeed,
    fadeDurations: FadeDurations,
    isDialogShownState: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    viewModel: TrimmerViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val appColors = LocalAppColors.current

    Button(
        onClick = {
            viewModel.viewModelScope.launch {
                // This call gets the application context rather than the composition's context.
                // The filename is sent with its leading and trailing whitespace removed, so "
                // song " becomes "song".
                trimTrackAndSendBroadcast(
                    context = context.applicationContext,
                    track = track,
                    outputFilename = outputFilename.trim(),
                    format = audioFormat,
                    timeRange = trimRange,
                    pitchAndSpeed = pitchAndSpeed,
                    fadeDurations = fadeDurations
                )
            }

            isDialogShownState.value = false
        },
        modifier = modifier,
        enabled = isSaveButtonClickable,
        colors = ButtonDefaults.buttonColors(
            containerColor = appColors.backgroundAlternative
        ),
    ) {
        TrimLabel()
    }
}

@Composable
internal fun TrimLabel(modifier: Modifier = Modifier) {
    val appColors = LocalAppColors.current

    Text(
        text = stringResource(R.string.trim),
        modifier = modifier,
        color = appColors.fontColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold
    )
}
