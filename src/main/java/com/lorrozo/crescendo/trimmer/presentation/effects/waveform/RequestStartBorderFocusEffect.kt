/*
 * Moves focus to the start border once the caller marks a drag as done and the border as
 * positioned, then resets both flags.
 */
package com.lorrozo.crescendo.trimmer.presentation.effects.waveform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.lorrozo.crescendo.trimmer.presentation.composition_locals.LocalTrimmerFocusPoints

@Composable
fun RequestStartBorderFocusEffect(
    isDraggedState: MutableState<Boolean>,
    isPositionedState: MutableState<Boolean>
) {
    val focusPoints = LocalTrimmerFocusPoints.current!!
    val isDragged by isDraggedState
    val isPositioned by isPositionedState

    // The effect is keyed on both flags, so setting either one restarts it and rechecks whether
    // both are now true.
    LaunchedEffect(isDragged, isPositioned) {
        if (isDraggedState.value && isPositionedState.value) {
            focusPoints.startBorderFocusRequester.requestFocus()
            isDraggedState.value = false
            isPositionedState.value = false
        }
    }
}
