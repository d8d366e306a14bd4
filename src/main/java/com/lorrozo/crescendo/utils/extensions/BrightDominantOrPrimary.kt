package com.lorrozo.crescendo.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.palette.graphics.Palette
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

/**
 * The palette's dominant colour at full brightness, so it shows on a dark background; the theme's
 * primary colour when there is no palette or no dominant colour.
 */
val Palette?.brightDominantOrPrimary: Color
    /**
     * Only hue and saturation are kept from the HSV form, and value is set to 1, so even a dark
     * dominant colour comes out bright.
     */
    @Composable get() = this?.dominantSwatch
        ?.let { swatch -> FloatArray(3).also { android.graphics.Color.colorToHSV(swatch.rgb, it) } }
        ?.let { (hue, saturation) -> Color.hsv(hue, saturation, 1f) }
        ?: LocalAppColors.current.primary
