/*
 * Shows a dropdown of per-track actions whose visibility the caller controls through a shared
 * MutableState. The caller opens the menu by setting that state to true.
 */
package com.lorrozo.crescendo.ui.track.item

import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.ui.track.item.properties.AddToCurrentPlaylistProperty
import com.lorrozo.crescendo.ui.track.item.properties.TrimTrackProperty

@Composable
fun TrackPropertiesMenu(
    track: Track,
    isPropertiesMenuShownState: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    itemModifier: Modifier = Modifier,
) {
    // Reading the state through the delegate makes the menu recompose whenever the caller or the
    // dismiss callback changes it.
    val isPropertiesMenuShown by isPropertiesMenuShownState

    DropdownMenu(
        expanded = isPropertiesMenuShown,
        onDismissRequest = { isPropertiesMenuShownState.value = false },
        modifier = modifier
    ) {
        AddToCurrentPlaylistProperty(
            track,
            modifier = itemModifier,
        )

        // Trimming needs only the file path, while adding to the playlist gets the whole track.
        TrimTrackProperty(track.path, modifier = itemModifier)
    }
}
