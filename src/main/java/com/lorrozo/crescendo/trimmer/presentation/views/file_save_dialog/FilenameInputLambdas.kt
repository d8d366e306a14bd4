/*
 * Holds one reusable composable lambda whose only job is drawing FilenameLabel.
 */
package com.lorrozo.crescendo.trimmer.presentation.views.file_save_dialog

import androidx.compose.runtime.Composable

internal object FilenameInputLambdas {
    val filenameLabelLambda: @Composable () -> Unit = {
        FilenameLabel()
    }
}
