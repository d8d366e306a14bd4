package com.lorrozo.crescendo.playing.presentation.views.cache

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.lorrozo.crescendo.playing.presentation.PlayingViewModel
import org.koin.androidx.compose.koinViewModel

/** Chooses the format at [index] of Formats, and closes the list */
@Composable
fun OptionMenuItem(
    index: Int,
    label: String,
    viewModel: PlayingViewModel = koinViewModel(),
) = DropdownMenuItem(
    text = { Text(label) },
    onClick = {
        viewModel.setCacheFormatIndex(index)
        viewModel.setSaveOptionsMenuShown(false)
    },
)
