package com.lorrozo.crescendo.tracks.presentation.properties.compose

import androidx.compose.runtime.Composable
import com.lorrozo.crescendo.core.common.tracks.TrackOrder
import com.lorrozo.crescendo.tracks.presentation.TracksViewModel
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState

/** The stored track order; the first order until it is read */
@Composable
fun TracksViewModel.collectTrackOrderAsState() = trackOrderFlow.collectLatestAsState(
    initialValue = TrackOrder(
        TrackOrder.TrackContentOrder.entries.first(),
        TrackOrder.TrackOrderType.entries.first(),
    )
)
