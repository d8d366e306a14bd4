/*
 * Lays out the save dialog's body as one top-aligned column: the title, the filename field, the
 * save-option menu and the confirm button, with a 10 dp spacer between each. The caller owns the
 * three MutableState holders and shares them through this function. FilenameInput and
 * FileSaveOptionsMenu receive the filename and option-index states. ConfirmButton receives the
 * dialog-visibility state. The track, format, trim range, pitch/speed and fade values pass through
 * unchanged to ConfirmButton.
 */
package com.lorrozo.crescendo.trimmer.presentation.views.file_save_dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lorrozo.crescendo.core.common.caching.Formats
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.core.common.trimming.FadeDurations
import com.lorrozo.crescendo.core.common.trimming.PitchAndSpeed
import com.lorrozo.crescendo.core.common.trimming.TrimRange

@Composable
fun FileSaveDialogContent(
    fileSaveOptions: Array<String>,
    track: Track,
    audioFormat: Formats,
    pitchAndSpeed: PitchAndSpeed,
    trimRange: TrimRange,
    fadeDurations: FadeDurations,
    isSaveButtonClickable: Boolean,
    isDialogShownState: MutableState<Boolean>,
    filenameState: MutableState<String>,
    selectedSaveOptionIndexState: MutableState<Int>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the title is centred. The other children keep the column's Start alignment unless
        // their own modifier overrides it.
        Title(modifier = Modifier.align(Alignment.CenterHorizontally))
        Spacer(Modifier.height(10.dp))

        FilenameInput(filenameState)
        Spacer(Modifier.height(10.dp))

        // The menu uses the same full width and 10 dp horizontal padding as FilenameInput, so the
        // two controls' edges line up.
        FileSaveOptionsMenu(
            options = fileSaveOptions,
            selectedOptionIndexState = selectedSaveOptionIndexState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 0.dp)
        )

        Spacer(Modifier.height(10.dp))

        // Reading filenameState.value here, during composition, makes this function recompose on
        // every edit, so ConfirmButton always gets the filename currently typed. An empty field
        // passes an empty string.
        ConfirmButton(
            isSaveButtonClickable = isSaveButtonClickable,
            track = track,
            outputFilename = filenameState.value,
            audioFormat = audioFormat,
            trimRange = trimRange,
            pitchAndSpeed = pitchAndSpeed,
            fadeDurations = fadeDurations,
            isDialogShownState = isDialogShownState,
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 10.dp)
                .align(Alignment.CenterHorizontally)
        )
    }
}
