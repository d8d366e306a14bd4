package com.lorrozo.crescendo.trimmer.data

import kotlinx.coroutines.flow.StateFlow

/** Which group of effect sliders is shown: 0 the fades, 1 pitch and speed */
interface ShownEffectsDataSource {
    val shownEffectsOrdState: StateFlow<Int>

    /**
     * Any Int is stored; any value other than 0 shows pitch and speed.
     */
    fun setShownEffectsOrd(shownEffectsOrd: Int)
}
