/*
 * Lays out the cache dialog body as one top-aligned column: a centered title, a padded filename
 * field and save-options menu, and a centered confirm button, separated by fixed spacers. The
 * visibility state is only passed through to ConfirmButton.
 */
package com.lorrozo.crescendo.playing.presentation.views.cache

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CacheDialogContent(
    isDialogShownState: MutableState<Boolean>,
    modifier: Modifier = Modifier
) {
    // Used both for the side padding of the input and menu and for two vertical gaps, so changing
    // it moves all of these together.
    val spacing = 10.dp

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(15.dp))

        // Per-child alignment overrides the column's Start alignment.
        CacheDialogLabel(Modifier.align(Alignment.CenterHorizontally))
        Spacer(Modifier.height(25.dp))
        FilenameInput(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing))

        Spacer(Modifier.height(spacing))

        SaveOptionsMenu(Modifier
            .fillMaxWidth()
            .padding(horizontal = spacing))

        Spacer(Modifier.height(20.dp))

        ConfirmButton(
            isDialogShownState,
            Modifier.align(Alignment.CenterHorizontally)
        )

        Spacer(Modifier.height(spacing))
    }
}
