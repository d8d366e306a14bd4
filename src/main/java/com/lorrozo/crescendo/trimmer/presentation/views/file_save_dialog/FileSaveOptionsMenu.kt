/*
 * Shows the chosen save option as a tappable label with a dropdown of all options. The selection
 * lives in a MutableState owned by the caller, so whatever reads it sees each change. Only the
 * open or closed flag is kept inside this menu.
 */
package com.lorrozo.crescendo.trimmer.presentation.views.file_save_dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

/**
 * Shows the selected option; a click lists all [options], and choosing one writes its index into
 * [selectedOptionIndexState].
 */
@Composable
fun FileSaveOptionsMenu(
    options: Array<String>,
    selectedOptionIndexState: MutableState<Int>,
    modifier: Modifier = Modifier,
) = Box(modifier) {
    // Remembered across recompositions, but it starts closed each time the menu enters
    // composition.
    var isExpanded by remember { mutableStateOf(false) }

    // Indexes options directly, so the caller must keep the index within 0 until options.size; an
    // empty array or an index out of range throws here.
    Text(
        text = options[selectedOptionIndexState.value],
        modifier = Modifier.clickable { isExpanded = true },
        color = LocalAppColors.current.primary,
        fontSize = 16.sp,
    )

    // Tapping outside only closes the list and leaves the selection unchanged.
    DropdownMenu(expanded = isExpanded, onDismissRequest = { isExpanded = false }) {
        // Each item stores its own position, so choosing the third entry stores 2 and then closes
        // the list.
        options.forEachIndexed { index, option ->
            DropdownMenuItem(
                text = { Text(option) },
                onClick = {
                    selectedOptionIndexState.value = index
                    isExpanded = false
                },
            )
        }
    }
}
