/*
 * Shows the number of shown tracks and, beside it, the order spinner, which takes the rest of the
 * row's width.
 */
package com.lorrozo.crescendo.tracks.presentation.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.tracks.presentation.TracksViewModel
import com.lorrozo.crescendo.tracks.presentation.properties.shownTracksNumberFlow
import com.lorrozo.crescendo.tracks.presentation.views.bar.TrackOrderSpinner
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState
import org.koin.androidx.compose.koinViewModel

/** How many tracks are shown, and the order they are shown in */
@Composable
fun TracksBar(
    modifier: Modifier = Modifier,
    viewModel: TracksViewModel = koinViewModel(),
) = Row(modifier, verticalAlignment = Alignment.CenterVertically) {
    // Remembered per view model so the same flow is collected across recompositions; the count
    // shows 0 until the first value arrives.
    val shownTracksNumber by remember(viewModel) { viewModel.shownTracksNumberFlow }
        .collectLatestAsState(initialValue = 0)

    // Joins the tracks string and the count with a colon and a space.
    Text(
        text = "${stringResource(R.string.tracks)}: $shownTracksNumber",
        color = LocalAppColors.current.fontColor,
    )
    Spacer(Modifier.width(16.dp))
    // weight(1f) gives the spinner all the width left after the text and the 16 dp spacer.
    TrackOrderSpinner(Modifier.weight(1f))
}
