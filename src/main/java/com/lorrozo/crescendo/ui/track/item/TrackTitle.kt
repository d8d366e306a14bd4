/*
 * Shows a track title by passing it to TrackTextLabel.
 */
package com.lorrozo.crescendo.ui.track.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * The font size is fixed at 20.sp, so only the color and modifier can be changed.
 */
@Composable
fun TrackTitle(
    trackTitle: String,
    textColor: Color,
    modifier: Modifier = Modifier,
) = TrackTextLabel(
    text = trackTitle,
    textColor = textColor,
    fontSize = 20.sp,
    modifier = modifier,
)
