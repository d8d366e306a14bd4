/*
 * Shows the cache dialog's title as one bold 20 sp line from a string resource, coloured with the
 * app palette's primary colour.
 */
package com.lorrozo.crescendo.playing.presentation.views.cache

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

@Composable
fun CacheDialogLabel(modifier: Modifier = Modifier) {
    // Read from the composition local, so the colour follows the palette that an ancestor
    // provides.
    val colors = LocalAppColors.current

    Text(
        text = stringResource(R.string.cache_properties),
        modifier = modifier,
        color = colors.primary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
    )
}
