package com.lorrozo.crescendo.utils.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * [px] in dp at the screen's density.
 */
@Composable
fun pxToDp(px: Int): Float = px / LocalDensity.current.density
