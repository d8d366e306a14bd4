/*
 * Picks the tracks to show and counts them: the filtered list while search is active, otherwise
 * the full list, each sorted by the current order.
 */
package com.lorrozo.crescendo.tracks.presentation.properties

import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.core.common.tracks.sortedBy
import com.lorrozo.crescendo.tracks.presentation.TracksViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Recomputes whenever any of the four inputs emits, even the list not currently shown.
 */
val TracksViewModel.shownTracksFlow: Flow<ImmutableList<Track>> get() =
    combine(
        tracksState,
        filteredTracksState,
        trackOrderFlow,
        isSearchBarActiveState
    ) { tracks, filteredTracks, order, isSearchBarActive ->
        if (isSearchBarActive)
            filteredTracks.sortedBy(order)
        else
            tracks.sortedBy(order)
    }

/**
 * Counts the chosen list, so while searching the number matches the filtered tracks.
 */
val TracksViewModel.shownTracksNumberFlow: Flow<Int> get() = shownTracksFlow.map { it.size }
