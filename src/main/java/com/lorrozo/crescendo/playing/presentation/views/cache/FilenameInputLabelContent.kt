/*
 * Holds a composable lambda that renders only the filename input label.
 */
package com.lorrozo.crescendo.playing.presentation.views.cache

import androidx.compose.runtime.Composable

internal val filenameInputLabelContent: @Composable () -> Unit = {
    FilenameInputLabel()
}
