/*
 * Collects the view model's search bar height flow as Compose state, starting at 60.dp;
 * remember(this) reads searchBarHeightDpFlow once per view model instance.
 */
package com.lorrozo.crescendo.tracks.presentation.properties.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.lorrozo.crescendo.tracks.presentation.TracksViewModel
import com.lorrozo.crescendo.tracks.presentation.properties.searchBarHeightDpFlow
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState

@Composable
fun TracksViewModel.collectSearchBarHeightDpAsState() =
    remember(this) { searchBarHeightDpFlow }.collectLatestAsState(initialValue = 60.dp)
