/*
 * Holds the zoom and the number of zoom steps, both 0 at first; setters store values without
 * checking one against the other.
 */
package com.lorrozo.crescendo.trimmer.data

import kotlinx.coroutines.flow.MutableStateFlow

class WaveformZoomDataSourceImpl : WaveformZoomDataSource {
    override val zoomState = MutableStateFlow(0)
    override val zoomStepsState = MutableStateFlow(0)

    override fun setZoom(zoomRatio: Int) {
        zoomState.value = zoomRatio
    }

    override fun setZoomSteps(zoomSteps: Int) {
        zoomStepsState.value = zoomSteps
    }
}
