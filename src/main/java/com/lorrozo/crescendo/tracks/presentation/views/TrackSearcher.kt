/*
 * Filters the view model's tracks by a typed query and hands each result, with one lazy list
 * state, to the caller. An effect keyed on the query and the track list reruns the filter whenever
 * either changes, and flags the search bar active for any non-empty query.
 */
package com.lorrozo.crescendo.tracks.presentation.views

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.tracks.presentation.TracksViewModel
import com.lorrozo.crescendo.ui.utils.SearcherLambdas
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.koinViewModel

/**
 * The search field: as the user types, reports the device's tracks whose title, artist or album
 * contain the text, with the list state they are shown in; the search bar is active while the
 * field has text.
 */
@Composable
fun TrackSearcher(
    trackFilteredCallback: (ImmutableList<Track>, LazyListState) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TracksViewModel = koinViewModel(),
) {
    // Kept across recompositions but not in the view model, so it is lost when the searcher leaves
    // the composition.
    var query by remember { mutableStateOf("") }
    val tracks by viewModel.tracksState.collectLatestAsState()
    // Created once, so every callback gets the same list state object.
    val filteredListState = rememberLazyListState()

    // Restarts on each keystroke and on each new track list; a restart cancels the run before it.
    LaunchedEffect(query, tracks) {
        viewModel.setSearchBarActive(query.isNotEmpty())
        // Case-insensitive substring match on any of the three fields: "beat" matches the artist
        // "The Beatles". An empty query is contained in every string, so all tracks pass.
        val filtered = tracks.filter { track ->
            listOf(track.title, track.artist, track.album).any { it.contains(query, ignoreCase = true) }
        }
        trackFilteredCallback(filtered.toImmutableList(), filteredListState)
    }

    OutlinedTextField(
        value = query,
        onValueChange = { query = it },
        modifier = modifier,
        placeholder = { Text(stringResource(R.string.track_input_filter_hint)) },
        leadingIcon = SearcherLambdas.searchIcon,
        singleLine = true,
    )
}
