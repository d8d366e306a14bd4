package com.lorrozo.crescendo.trimmer.presentation.properties.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lorrozo.crescendo.trimmer.presentation.TrimmerViewModel
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState
import kotlinx.coroutines.flow.map

/**
 * The waveform's width in dp at full detail: [spikeWidthRatio] dp for each amplitude.
 */
@Composable
fun TrimmerViewModel.collectWaveformMaxWidthAsState(spikeWidthRatio: Int) =
    remember(this, spikeWidthRatio) { amplitudesFlow.map { it.size * spikeWidthRatio } }
        .collectLatestAsState(initialValue = 0)
