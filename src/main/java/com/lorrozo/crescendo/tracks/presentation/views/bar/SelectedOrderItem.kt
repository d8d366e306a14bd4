/*
 * Draws a row of a checked checkbox and the order's text, both in the theme's primary colour.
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

/** A chosen order, as OrderItem shows one that is not: checked, in the primary colour */
@Composable
fun SelectedOrderItem(
    item: String,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
    val primary = LocalAppColors.current.primary

    // checked is fixed at true, and onCheckedChange = null leaves the checkbox with no click
    // handling of its own, so it only displays.
    Checkbox(
        checked = true,
        onCheckedChange = null,
        colors = CheckboxDefaults.colors(checkedColor = primary),
    )
    Spacer(Modifier.width(10.dp))
    // Same primary colour as the check mark, at 14 sp.
    Text(text = item, color = primary, fontSize = 14.sp)
}
