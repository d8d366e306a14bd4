package com.lorrozo.crescendo.trimmer.presentation.properties.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorrozo.crescendo.trimmer.presentation.TrimmerViewModel
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState
import kotlinx.coroutines.flow.map

/** The trimmed track's file, null before a track is set */
@Composable
fun TrimmerViewModel.collectTrackPathAsState() =
    remember(this) { trackState.map { it?.path } }
        .collectLatestAsState(initialValue = trackState.value?.path)
