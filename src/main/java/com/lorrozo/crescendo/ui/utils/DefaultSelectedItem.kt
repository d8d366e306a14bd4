package com.lorrozo.crescendo.ui.utils

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

/** A spinner's selected entry, as it shows when the list is closed */
@Composable
fun DefaultSelectedItem(text: String, modifier: Modifier = Modifier) = Text(
    text = text,
    modifier = modifier,
    color = LocalAppColors.current.primary,
    fontSize = 14.sp,
)
