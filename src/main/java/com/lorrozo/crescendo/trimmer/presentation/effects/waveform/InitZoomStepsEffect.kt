package com.lorrozo.crescendo.trimmer.presentation.effects.waveform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue

import com.lorrozo.crescendo.trimmer.presentation.TrimmerViewModel
import com.lorrozo.crescendo.trimmer.presentation.properties.compose.collectWaveformMaxWidthAsState
import com.lorrozo.crescendo.utils.extensions.pxToDp

import org.koin.androidx.compose.koinViewModel

@Composable
fun InitZoomStepsEffect(
    screenWidthPxState: MutableIntState,
    viewModel: TrimmerViewModel = koinViewModel(),
    spikeWidthRatio: Int = 5
) {
    val viewport = pxToDp(screenWidthPxState.intValue).toInt()
    val waveformWidth by viewModel.collectWaveformMaxWidthAsState(spikeWidthRatio)

    // Reruns when the viewport or the waveform width changes, and resets zoom to 0 with each new
    // step count. For example, width 1000 and viewport 300 give 1000 and 500, so 2 steps.
    LaunchedEffect(viewport, waveformWidth) {
        viewModel.setZoomSteps(zoomSteps(waveformWidth, viewport))
        viewModel.setZoom(0)
    }
}

/** Number of halvings needed for the waveform to fit into the viewport */
private fun zoomSteps(waveformWidth: Int, viewport: Int) =
    generateSequence(waveformWidth) { it / 2 }
        .takeWhile { it > viewport }
        .count()
