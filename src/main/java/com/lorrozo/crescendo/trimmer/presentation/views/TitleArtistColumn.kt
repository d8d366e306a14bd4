/*
 * Shows the current track's title above its artist, read from the trimmer view model and restyled
 * from the app's colour theme. Each line scrolls as a marquee that keeps repeating once its text
 * is wider than the column.
 */
package com.lorrozo.crescendo.trimmer.presentation.views

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.trimmer.presentation.TrimmerViewModel
import com.lorrozo.crescendo.trimmer.presentation.properties.compose.collectTrackAsState

import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to the instance Koin resolves, so callers and previews can pass their
 * own; the body is an expression returning the Column's result.
 */
@Composable
fun TitleArtistColumn(
    modifier: Modifier = Modifier,
    viewModel: TrimmerViewModel = koinViewModel(),
    spaceBetween: Dp = 8.dp
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
) {
    // Both texts take their colour from this theme's fontColor.
    val theme = LocalAppColors.current
    // Changes in the collected track recompose both texts; a null track shows empty strings for
    // title and artist.
    val track by viewModel.collectTrackAsState()

    // Title
    Text(
        text = track?.title.orEmpty(),
        modifier = Modifier
            .basicMarquee(iterations = Int.MAX_VALUE)
            .align(Alignment.CenterHorizontally),
        color = theme.fontColor,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    )

    // Gap between title and artist; the default is 8dp.
    Spacer(Modifier.height(spaceBetween))

    // Artist
    Text(
        text = track?.artist.orEmpty(),
        modifier = Modifier
            .basicMarquee(iterations = Int.MAX_VALUE)
            .align(Alignment.CenterHorizontally),
        color = theme.fontColor,
        fontSize = 16.sp
    )
}
