/*
 * Draws one line of track text in a caller-chosen color and size.
 */
package com.lorrozo.crescendo.ui.track.item

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * Text is limited to one line, and anything longer is cut off with a trailing ellipsis instead of
 * wrapping.
 */
@Composable
fun TrackTextLabel(
    text: String,
    textColor: Color,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
) = Text(
    text = text,
    modifier = modifier,
    color = textColor,
    fontSize = fontSize,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
)
