/*
 * Keeps the last focus state in a flow, null until setFocusEvent first runs; each call replaces
 * it.
 */
package com.lorrozo.crescendo.trimmer.data

import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.flow.MutableStateFlow

class FocusEventDataSourceImpl : FocusEventDataSource {
    override val focusEventState = MutableStateFlow<FocusState?>(null)

    override fun setFocusEvent(event: FocusState) {
        focusEventState.value = event
    }
}
