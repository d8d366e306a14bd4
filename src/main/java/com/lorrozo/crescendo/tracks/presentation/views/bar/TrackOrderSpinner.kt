/*
 * Renders one dropdown that picks both the sort field and the sort direction of the track list. It
 * reads the view model's current TrackOrder and turns it into two highlighted indexes. When the
 * user picks an entry, that index is turned back into a new TrackOrder and saved through the view
 * model. Both directions use the same layout: content orders come first, and order types follow,
 * offset by the number of content orders.
 */
package com.lorrozo.crescendo.tracks.presentation.views.bar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lorrozo.crescendo.core.common.tracks.TrackOrder
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.tracks.presentation.TracksViewModel
import com.lorrozo.crescendo.tracks.presentation.properties.compose.collectTrackOrderAsState
import com.lorrozo.crescendo.ui.utils.Spinner

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel

@Composable
fun TrackOrderSpinner(modifier: Modifier = Modifier) {
    val selectedItemIndexes by rememberSelectedItemIndexes()

    // Labels must follow the declaration order of TrackContentOrder and then TrackOrderType,
    // because selection indexes come from enum ordinals. Adding an enum entry therefore needs a
    // matching label here.
    val spinnerItems = persistentListOf(
        stringResource(R.string.by) + " " + stringResource(R.string.title),
        stringResource(R.string.by) + " " + stringResource(R.string.artist),
        stringResource(R.string.by) + " " + stringResource(R.string.album),
        stringResource(R.string.by) + " " + stringResource(R.string.date),
        stringResource(R.string.by) + " " + stringResource(R.string.number_in_album),
        stringResource(R.string.by) + " " + stringResource(R.string.asc),
        stringResource(R.string.by) + " " + stringResource(R.string.desc),
    )

    Box(modifier) {
        TrackOrderSpinnerImpl(
            spinnerItems = spinnerItems,
            selectedItemIndexes = selectedItemIndexes,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
        )

        // Box draws later children on top, so the label sits over the spinner at the end edge.
        TrackOrderLabel(Modifier.align(Alignment.CenterEnd))
    }
}

@Composable
private fun TrackOrderSpinnerImpl(
    spinnerItems: ImmutableList<String>,
    selectedItemIndexes: ImmutableList<Int>,
    modifier: Modifier = Modifier,
    viewModel: TracksViewModel = koinViewModel(),
) {
    // This scope is tied to the composition, so a pending setTrackOrder launch is cancelled if the
    // spinner leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    val trackOrder by viewModel.collectTrackOrderAsState()

    Spinner(
        spinnerItems = spinnerItems,
        selectedItemIndexes = selectedItemIndexes,
        onSelectItem = { ind, _ -> coroutineScope.launch {
            // Only the picked half changes. The other half comes from the trackOrder read in this
            // composition.
            viewModel.setTrackOrder(
                selectedTrackOrder(
                    selectedIndex = ind,
                    currentTrackOrder = trackOrder,
                )
            )
        }},
        modifier = modifier,
        selectedItemContent = TrackOrderSpinnerLambdas.selectedItem,
        selectedListItemContent = TrackOrderSpinnerLambdas.selectedListItem,
        itemContent = TrackOrderSpinnerLambdas.item,
    )
}

@Composable
private fun rememberSelectedItemIndexes(
    model: TracksViewModel = koinViewModel()
): State<ImmutableList<Int>> {
    val trackOrder by model.collectTrackOrderAsState()

    // Keyed on trackOrder, so the list is rebuilt whenever the order changes. For example, content
    // ordinal 2 and type ordinal 1 with five content orders give [2, 6].
    return remember(trackOrder) { derivedStateOf {
        persistentListOf(
            trackOrder.contentOrder.ordinal,
            trackOrder.orderType.ordinal + TrackOrder.TrackContentOrder.entries.size
        )
    }}
}

/** Indexes below the content order count select a content order, the rest select an order type */
private fun selectedTrackOrder(
    selectedIndex: Int,
    currentTrackOrder: TrackOrder,
): TrackOrder {
    val contentEntries = TrackOrder.TrackContentOrder.entries
    val typeEntries = TrackOrder.TrackOrderType.entries
    val contentEntriesSize = contentEntries.size

    // Index 6 with five content entries maps to typeEntries[1] and keeps the current content
    // order. Index 3 maps to contentEntries[3] and keeps the current order type.
    return if (selectedIndex < contentEntriesSize)
        TrackOrder(
            contentOrder = contentEntries[selectedIndex],
            orderType = currentTrackOrder.orderType,
        )
    else
        TrackOrder(
            contentOrder = currentTrackOrder.contentOrder,
            orderType = typeEntries[selectedIndex - contentEntriesSize],
        )
}
