/*
 * Lets the user pick the cache format. The chosen format's name is shown as text, and a click on
 * it opens a dropdown. Both the chosen index and whether the dropdown is open live in
 * PlayingViewModel.
 */
package com.lorrozo.crescendo.playing.presentation.views.cache

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.lorrozo.crescendo.core.common.caching.Formats
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.playing.presentation.PlayingViewModel
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState
import org.koin.androidx.compose.koinViewModel

/** The chosen format; a click lists the formats to choose from */
@Composable
fun SaveOptionsMenu(
    modifier: Modifier = Modifier,
    viewModel: PlayingViewModel = koinViewModel(),
) = Box(modifier) {
    val formatIndex by viewModel.cacheFormatIndexState.collectLatestAsState()
    val isShown by viewModel.isSaveOptionsMenuShownState.collectLatestAsState()

    // Formats.entries is indexed by the stored index, so 0 shows the first format.
    Text(
        text = Formats.entries[formatIndex].name,
        modifier = Modifier.clickable { viewModel.setSaveOptionsMenuShown(true) },
        color = LocalAppColors.current.primary,
        fontSize = 16.sp,
    )
    // Dismissing, for example by tapping outside, closes the list without changing the format.
    DropdownMenu(
        expanded = isShown,
        onDismissRequest = { viewModel.setSaveOptionsMenuShown(false) },
        content = saveOptionsMenuContent,
    )
}
