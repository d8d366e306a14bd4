/*
 * Turns whether search is active into a flow of the search bar's height.
 */
package com.lorrozo.crescendo.tracks.presentation.properties

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorrozo.crescendo.tracks.presentation.TracksViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each emission maps true to 80 dp and false to 60 dp.
 */
val TracksViewModel.searchBarHeightDpFlow: Flow<Dp> get() =
    isSearchBarActiveState.map { (if (it) 80 else 60).dp }
