package com.lorrozo.crescendo.trimmer.data

import kotlinx.coroutines.flow.StateFlow

/**
 * The waveform's zoom: 0 fits the whole waveform into the screen, each step up doubles its width,
 * up to the number of zoom steps.
 */
interface WaveformZoomDataSource {
    val zoomState: StateFlow<Int>
    val zoomStepsState: StateFlow<Int>

    /**
     * Stores the value as given; the zoom buttons keep it between 0 and the steps.
     */
    fun setZoom(zoomRatio: Int)
    fun setZoomSteps(zoomSteps: Int)
}
