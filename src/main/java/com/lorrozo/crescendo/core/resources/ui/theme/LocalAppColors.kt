package com.lorrozo.crescendo.core.resources.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The app's colours, provided by AppTheme.
 */
val LocalAppColors = staticCompositionLocalOf<AppColors> {
    // There are no fallback colours, so a read outside AppTheme fails at once.
    error("LocalAppColors is read outside AppTheme")
}
