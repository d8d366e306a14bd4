package com.lorrozo.crescendo.core.resources.ui.theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import com.lorrozo.crescendo.core.resources.R

/**
 * Provides LocalAppColors, taken from the colour resources, to [content], with a dark Material
 * theme in the same colours for the Material components and the font colour for their content.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Read from colour resources on each composition.
    val appColors = AppColors(
        primary = colorResource(R.color.crescendo_primary),
        fontColor = colorResource(R.color.white),
        backgroundAlternative = colorResource(R.color.crescendo_background),
    )
    // Only primary, surface and onSurface are set, and the rest of the scheme keeps its dark
    // defaults.
    val colorScheme = darkColorScheme(
        primary = appColors.primary,
        surface = appColors.backgroundAlternative,
        onSurface = appColors.fontColor,
    )

    // Content gets both the app's own colours and the font colour as its default content colour.
    CompositionLocalProvider(
        LocalAppColors provides appColors,
        LocalContentColor provides appColors.fontColor,
    ) {
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}
