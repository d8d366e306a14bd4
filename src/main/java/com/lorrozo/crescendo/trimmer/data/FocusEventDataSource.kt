package com.lorrozo.crescendo.trimmer.data

import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.flow.StateFlow

/** The latest focus change of a trim border, null before any */
interface FocusEventDataSource {
    val focusEventState: StateFlow<FocusState?>

    /**
     * Every change, gained or lost, replaces the last one.
     */
    fun setFocusEvent(event: FocusState)
}
