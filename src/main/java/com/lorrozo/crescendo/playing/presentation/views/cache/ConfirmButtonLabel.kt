/*
 * Shows the localized confirm text in bold, passing any modifier through to the Text.
 */
package com.lorrozo.crescendo.playing.presentation.views.cache

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.lorrozo.crescendo.core.resources.R

@Composable
fun ConfirmButtonLabel(modifier: Modifier = Modifier) = Text(
    text = stringResource(R.string.confirm),
    modifier = modifier,
    fontWeight = FontWeight.Bold,
)
