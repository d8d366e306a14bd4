/*
 * Supplies column-scoped menu content that lists four save formats as option items.
 */
package com.lorrozo.crescendo.playing.presentation.views.cache

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.persistentListOf

import com.lorrozo.crescendo.core.resources.R

internal val saveOptionsMenuContent: @Composable ColumnScope.() -> Unit = {
    val formats = persistentListOf(
        stringResource(R.string.mp3),
        stringResource(R.string.wav),
        stringResource(R.string.aac),
        stringResource(R.string.mp4)
    )

    formats.forEachIndexed { index, label ->
        OptionMenuItem(index, label)
    }
}
