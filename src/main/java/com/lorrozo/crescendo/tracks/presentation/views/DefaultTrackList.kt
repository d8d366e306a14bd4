/*
 * Shows the view model's shown tracks in a lazy column and turns a tap on a row into playback of
 * that whole list from the tapped index. The list and the current track are collected as state,
 * and a tap launches startPlaylistPlayback in a coroutine of this composition. Each row keeps its
 * own flag for its properties menu, which its menu button sets and TrackPropertiesMenu receives.
 */
package com.lorrozo.crescendo.tracks.presentation.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.domain.interactor.tracks.TrackServiceInteractor
import com.lorrozo.crescendo.domain.interactor.tracks.startPlaylistPlayback
import com.lorrozo.crescendo.tracks.presentation.TracksViewModel
import com.lorrozo.crescendo.tracks.presentation.properties.shownTracksFlow
import com.lorrozo.crescendo.ui.track.item.TrackPropertiesMenu
import com.lorrozo.crescendo.ui.track.item.TrackTextLabel
import com.lorrozo.crescendo.ui.track.item.TrackTitle
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The shown tracks; tapping one plays the shown list from it, and its menu button opens its
 * properties menu.
 */
@Composable
fun DefaultTrackList(
    lazyListState: LazyListState,
    modifier: Modifier = Modifier,
    bottomPadding: Dp = 0.dp,
    viewModel: TracksViewModel = koinViewModel(),
    trackServiceInteractor: TrackServiceInteractor = koinInject(),
) {
    // remember(viewModel) reads shownTracksFlow once per view model, so recomposition keeps
    // collecting the same flow; the list starts empty.
    val shownTracks by remember(viewModel) { viewModel.shownTracksFlow }
        .collectLatestAsState(initialValue = persistentListOf())
    // Starts as null and is passed to startPlaylistPlayback as it stands when a row is tapped.
    val currentTrack by viewModel.currentTrackFlow.collectLatestAsState(initialValue = null)
    // Tied to this composition, so a playback start still running is cancelled if the list leaves
    // the composition.
    val coroutineScope = rememberCoroutineScope()

    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(bottom = bottomPadding),
    ) {
        // The index is the row's place in shownTracks, the same list the tap passes, so index 3
        // starts playback at the fourth shown track.
        itemsIndexed(shownTracks) { index, track ->
            TrackRow(track) {
                // shownTracks and currentTrack are delegated states, so this lambda reads their
                // values at tap time, not at composition time.
                coroutineScope.launch {
                    trackServiceInteractor.startPlaylistPlayback(
                        newTracks = shownTracks,
                        newTrackIndex = index,
                        currentTrack = currentTrack,
                        source = viewModel,
                    )
                }
            }
        }
    }
}

/**
 * clickable is applied before padding, so the 6 dp padding above and below the row is part of its
 * tap area.
 */
@Composable
private fun TrackRow(track: Track, onClick: () -> Unit) = Row(
    modifier = Modifier.clickable(onClick = onClick).padding(vertical = 6.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    val appColors = LocalAppColors.current
    // Remembered per row, so each row opens only its own menu; TrackPropertiesMenu receives the
    // MutableState itself.
    val isPropertiesMenuShownState = remember { mutableStateOf(false) }

    // weight(1f) gives the texts all the width the menu button leaves, so the button stays at the
    // row's end.
    Column(Modifier.weight(1f)) {
        TrackTitle(track.title, appColors.fontColor)
        TrackTextLabel(track.artist, appColors.primary, 14.sp)
        TrackTextLabel(track.album, appColors.fontColor, 12.sp)
    }
    Box {
        // The button takes the tap, so opening the menu doesn't also trigger the row's playback
        // click.
        IconButton(onClick = { isPropertiesMenuShownState.value = true }) {
            // The track title is the icon's content description, so screen readers say which
            // track's menu it opens.
            Icon(painterResource(R.drawable.kebab_menu), track.title)
        }
        TrackPropertiesMenu(track, isPropertiesMenuShownState)
    }
}
