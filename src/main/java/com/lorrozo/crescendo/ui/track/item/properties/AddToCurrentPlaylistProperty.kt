/*
 * Provides a dropdown menu item that reads the stored current playlist once, adds the track to it
 * and writes the whole result back through the repository.
 */
package com.lorrozo.crescendo.ui.track.item.properties

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** Appends [track] to the stored current playlist */
@Composable
fun AddToCurrentPlaylistProperty(
    track: Track,
    modifier: Modifier = Modifier,
    currentPlaylistRepository: CurrentPlaylistRepository = koinInject(),
) {
    // Tied to this item's composition, so a write still running is cancelled if the item leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    DropdownMenuItem(
        text = { Text(stringResource(R.string.add_to_cur_playlist)) },
        onClick = {
            coroutineScope.launch {
                // Takes only the first emitted playlist, a snapshot taken at click time rather
                // than an ongoing collection.
                val playlist = currentPlaylistRepository.tracksFlow.first()
                // Writes back the whole extended playlist rather than appending to the store.
                currentPlaylistRepository.replacePlaylistAsync(playlist + track)
            }
        },
        modifier = modifier,
    )
}
