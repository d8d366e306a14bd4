package com.lorrozo.crescendo.trimmer.presentation.composition_locals

import androidx.compose.ui.focus.FocusRequester

/** The focus requesters of the trimmed range's start and end borders */
class TrimmerFocusPoints(
    val startBorderFocusRequester: FocusRequester = FocusRequester(),
    val endBorderFocusRequester: FocusRequester = FocusRequester(),
)
