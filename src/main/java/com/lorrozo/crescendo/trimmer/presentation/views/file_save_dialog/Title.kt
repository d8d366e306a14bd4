/*
 * Renders the dialog heading from the save_as string resource in bold 20 sp text, in the theme's
 * primary colour, cut to a single line.
 */
package com.lorrozo.crescendo.trimmer.presentation.views.file_save_dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

@Composable
fun Title(modifier: Modifier = Modifier) = Text(
    text = stringResource(R.string.save_as),
    modifier = modifier.padding(horizontal = 0.dp, vertical = 15.dp),
    color = LocalAppColors.current.primary,
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    maxLines = 1
)
