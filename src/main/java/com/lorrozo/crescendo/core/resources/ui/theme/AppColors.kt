package com.lorrozo.crescendo.core.resources.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's colours: [primary] for accents, [fontColor] for text and [backgroundAlternative] for
 * surfaces that stand out from the background.
 */
@Immutable
data class AppColors(
    val primary: Color,
    val fontColor: Color,
    val backgroundAlternative: Color,
)
