package com.lorrozo.crescendo.ui.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

/**
 * A dropdown: closed, it shows the entries at [selectedItemIndexes] with [selectedItemContent]; a
 * click lists all entries, the selected ones with [selectedListItemContent] and the others with
 * [itemContent]. Choosing an entry closes the list and passes its index and text to [onSelectItem].
 * Each slot gets an entry's index, its text and a modifier.
 */
@Composable
fun Spinner(
    spinnerItems: ImmutableList<String>,
    selectedItemIndexes: ImmutableList<Int>,
    onSelectItem: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
    selectedItemContent: @Composable (Int, String, Modifier) -> Unit = SpinnerLambdas.selectedItem,
    selectedListItemContent: @Composable (Int, String, Modifier) -> Unit = SpinnerLambdas.selectedItem,
    itemContent: @Composable (Int, String, Modifier) -> Unit = SpinnerLambdas.item,
) = Box(modifier) {
    var isExpanded by remember { mutableStateOf(false) }

    // One click area spans all selected entries, so tapping any of them opens the list.
    Column(Modifier.clickable { isExpanded = true }) {
        // Every index must lie within spinnerItems or this throws; with no selected indexes the
        // closed spinner shows nothing to tap.
        selectedItemIndexes.forEach { selectedItemContent(it, spinnerItems[it], Modifier) }
    }

    DropdownMenu(expanded = isExpanded, onDismissRequest = { isExpanded = false }) {
        spinnerItems.forEachIndexed { index, item ->
            val itemModifier = Modifier.clickable {
                // The spinner never changes selectedItemIndexes itself; the caller must pass the
                // new selection back.
                isExpanded = false
                onSelectItem(index, item)
            }
            // A selected index listed twice shows twice when closed but marks its entry once in
            // the list.
            if (index in selectedItemIndexes) selectedListItemContent(index, item, itemModifier)
            else itemContent(index, item, itemModifier)
        }
    }
}
