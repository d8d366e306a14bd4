package com.lorrozo.crescendo.core.resources.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.colorResource
import com.lorrozo.crescendo.core.resources.R

/**
 * Provides LocalAppColors, taken from the colour resources, to [content].
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = CompositionLocalProvider(
    LocalAppColors provides AppColors(
        primary = colorResource(R.color.crescendo_primary),
        fontColor = colorResource(R.color.white),
        backgroundAlternative = colorResource(R.color.crescendo_background),
    ),
    content = content,
)
