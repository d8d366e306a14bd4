/*
 * Moves focus to the end border once both a drag flag and a positioning flag are set, then clears
 * both flags so each drag produces one focus request.
 */
package com.lorrozo.crescendo.trimmer.presentation.effects.waveform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import com.lorrozo.crescendo.trimmer.presentation.composition_locals.LocalTrimmerFocusPoints

@Composable
fun RequestEndBorderFocusEffect(
    isDraggedState: MutableState<Boolean>,
    isPositionedState: MutableState<Boolean>
) {
    // Throws when no provider above this composable supplies focus points.
    val focusPoints = LocalTrimmerFocusPoints.current!!
    val isDragged by isDraggedState
    val isPositioned by isPositionedState

    LaunchedEffect(isDragged, isPositioned) {
        if (isDraggedState.value && isPositionedState.value) {
            focusPoints.endBorderFocusRequester.requestFocus()
            // Clearing the flags restarts the effect, which then finds both false and does
            // nothing.
            isDraggedState.value = false
            isPositionedState.value = false
        }
    }
}
