/*
 * Draws one order option as a row: a checkbox that always shows unchecked, a 10dp gap, then the
 * option text at 14sp. The checkbox outline and the text both take the font color from the current
 * app theme colors, and the row aligns both to the top.
 */
package com.lorrozo.crescendo.tracks.presentation.views.bar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

@Composable
fun OrderItem(
    item: String,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    OrderItemCheckbox()
    Spacer(Modifier.width(10.dp))
    OrderItemLabel(item)
}

/**
 * The checkbox is fixed unchecked and gets a null change handler, so it is never drawn as checked
 * and takes no taps itself; only its unchecked color follows the theme.
 */
@Composable
private fun OrderItemCheckbox(
    modifier: Modifier = Modifier,
) = Checkbox(
    checked = false,
    onCheckedChange = null,
    modifier = modifier,
    colors = CheckboxDefaults.colors(
        uncheckedColor = LocalAppColors.current.fontColor,
    )
)

@Composable
private fun OrderItemLabel(
    item: String,
    modifier: Modifier = Modifier,
) = Text(
    text = item,
    modifier = modifier,
    color = LocalAppColors.current.fontColor,
    fontSize = 14.sp,
)
