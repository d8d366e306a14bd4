/*
 * Shows the localized file name text, small and in the theme's primary color, passing any modifier
 * through.
 */
package com.lorrozo.crescendo.playing.presentation.views.cache

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

@Composable
fun FilenameInputLabel(modifier: Modifier = Modifier) = Text(
    text = stringResource(R.string.filename),
    modifier = modifier,
    color = LocalAppColors.current.primary,
    fontSize = 12.sp,
)
