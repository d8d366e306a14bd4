package com.lorrozo.crescendo.core.resources.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Translucent white for parts that stay in the background, such as a slider's inactive track.
 */
val transparentUtility = Color(0x33FFFFFF)
