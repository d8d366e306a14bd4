/*
 * Exposes the view model's current track to composition as state, collected with
 * collectLatestAsState.
 */
package com.lorrozo.crescendo.trimmer.presentation.properties.compose

import androidx.compose.runtime.Composable
import com.lorrozo.crescendo.trimmer.presentation.TrimmerViewModel
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState

@Composable
fun TrimmerViewModel.collectTrackAsState() = trackState.collectLatestAsState()
