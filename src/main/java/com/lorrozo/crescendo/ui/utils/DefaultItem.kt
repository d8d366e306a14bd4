package com.lorrozo.crescendo.ui.utils

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

/** An entry of a spinner's list */
@Composable
fun DefaultItem(text: String, modifier: Modifier = Modifier) = Text(
    text = text,
    modifier = modifier,
    color = LocalAppColors.current.fontColor,
    fontSize = 14.sp,
)
