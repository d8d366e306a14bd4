/*
 * Holds which effect group is shown, starting at 0; the setter stores any Int unchecked.
 */
package com.lorrozo.crescendo.trimmer.data

import kotlinx.coroutines.flow.MutableStateFlow

class ShownEffectsDataSourceImpl : ShownEffectsDataSource {
    override val shownEffectsOrdState = MutableStateFlow(0)

    override fun setShownEffectsOrd(shownEffectsOrd: Int) {
        shownEffectsOrdState.value = shownEffectsOrd
    }
}
