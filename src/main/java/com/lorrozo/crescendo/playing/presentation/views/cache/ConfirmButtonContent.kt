/*
 * Holds a row-scoped composable lambda that renders only the confirm button label.
 */
package com.lorrozo.crescendo.playing.presentation.views.cache

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val confirmButtonContent: @Composable RowScope.() -> Unit = {
    ConfirmButtonLabel()
}
