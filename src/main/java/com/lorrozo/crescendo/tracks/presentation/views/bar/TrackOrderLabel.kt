package com.lorrozo.crescendo.tracks.presentation.views.bar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

/** The mark that shows the order spinner opens a list */
@Composable
fun TrackOrderLabel(modifier: Modifier = Modifier) = Icon(
    painter = painterResource(R.drawable.arrow_down),
    contentDescription = null,
    modifier = modifier,
    tint = LocalAppColors.current.primary,
)
