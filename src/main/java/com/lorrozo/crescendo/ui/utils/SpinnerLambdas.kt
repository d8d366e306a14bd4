package com.lorrozo.crescendo.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object SpinnerLambdas {
    /**
     * The Int argument is ignored; only text and modifier reach DefaultSelectedItem.
     */
    val selectedItem = @Composable { _: Int, text: String, mod: Modifier -> DefaultSelectedItem(text, mod) }

    /**
     * Same shape as selectedItem, but renders an unselected item.
     */
    val item = @Composable { _: Int, text: String, mod: Modifier -> DefaultItem(text, mod) }
}
