/*
 * Builds the tracks screen as a pull-to-refresh box around a column holding the search bar, the
 * tracks bar and the track list, with a refresh indicator drawn on top. One boolean state holds
 * the refresh flag. The pull gesture sets it to true, and the media-store loading effect is handed
 * the same state object, so it can both read and write the flag. The search bar's height comes
 * from the view model. The search bar's filter callback stores the filtered tracks in the view
 * model and swaps the list state that the track list scrolls with.
 */
package com.lorrozo.crescendo.tracks.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.tracks.presentation.effects.LoadTracksFromMediaStoreEffect
import com.lorrozo.crescendo.tracks.presentation.properties.compose.collectSearchBarHeightDpAsState
import com.lorrozo.crescendo.tracks.presentation.views.DefaultTrackList
import com.lorrozo.crescendo.tracks.presentation.views.TrackSearcher
import com.lorrozo.crescendo.tracks.presentation.views.TracksBar
import org.koin.androidx.compose.koinViewModel

@Composable
fun TracksScreen(
    modifier: Modifier = Modifier,
    model: TracksViewModel = koinViewModel(),
) {
    val searchBarHeight by model.collectSearchBarHeightDpAsState()

    // Replaced by the searcher's own list state when it reports filtered tracks
    var tracksScrollingState = rememberLazyListState()

    // Starts as true, so the indicator shows as refreshing from the first frame. It is kept as the
    // state object, not only a delegated Boolean, so it can be passed to the effect below.
    val isRefreshingState = remember { mutableStateOf(true) }
    var isRefreshing by isRefreshingState
    // Only raises the flag. Nothing in this function sets it back to false; the effect below is
    // the only other code given the state.
    val onRefresh = { isRefreshing = true }
    // Gets the current isRefreshing on each recomposition, so the indicator follows the flag
    // whoever changes it.
    val refreshState = rememberPullRefreshState(isRefreshing, onRefresh)

    LoadTracksFromMediaStoreEffect(
        isRefreshingState = isRefreshingState
    )

    // pullRefresh on the outer box lets downward drags over any child, including the scrolling
    // list, feed refreshState.
    Box(
        modifier = modifier.pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the Column, but drawn over the content by its zIndex.
        RefreshIndicator(
            isRefreshing = isRefreshing,
            refreshState = refreshState,
            modifier = Modifier.align(Alignment.TopCenter).zIndex(1f)
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The filter callback passes the filtered tracks to the view model, then swaps the
            // list state used further down.
            TrackSearcher(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(searchBarHeight),
                trackFilteredCallback = { filteredTrackList, lazyListState ->
                    model.setFilteredTracks(filteredTrackList = filteredTrackList)
                    tracksScrollingState = lazyListState
                }
            )

            TracksBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            )

            Spacer(Modifier.height(16.dp))

            // Takes no tracks here, only the list state, which becomes the searcher's own after a
            // filter report.
            DefaultTrackList(
                lazyListState = tracksScrollingState,
                modifier = Modifier
                    .fillMaxSize(fraction = 1f)
                    .padding(horizontal = 8.dp),
                bottomPadding = 8.dp
            )
        }
    }
}

/**
 * Fills in the indicator's colours from the app theme, using the alternative background behind the
 * spinner and the primary colour for the spinner itself.
 */
@Composable
private fun RefreshIndicator(
    isRefreshing: Boolean,
    refreshState: PullRefreshState,
    modifier: Modifier = Modifier
) = LocalAppColors.current.let { appColors ->
    PullRefreshIndicator(
        refreshing = isRefreshing,
        state = refreshState,
        modifier = modifier,
        backgroundColor = appColors.backgroundAlternative,
        contentColor = appColors.primary
    )
}
