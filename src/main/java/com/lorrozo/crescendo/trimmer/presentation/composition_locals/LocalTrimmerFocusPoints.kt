package com.lorrozo.crescendo.trimmer.presentation.composition_locals

import androidx.compose.runtime.compositionLocalOf

/** Provided by the trimmer screen; null outside it */
val LocalTrimmerFocusPoints = compositionLocalOf<TrimmerFocusPoints?> { null }
