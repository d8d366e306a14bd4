/*
 * Wraps the cache form in AppDialog and passes the same shown state down, so the content can close
 * the dialog itself.
 */
package com.lorrozo.crescendo.playing.presentation.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.lorrozo.crescendo.playing.presentation.views.cache.CacheDialogContent
import com.lorrozo.crescendo.ui.utils.AppDialog

/** The cache dialog, shown while [isDialogShownState] is true */
@Composable
fun CacheDialog(
    isDialogShownState: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) = AppDialog(isDialogShownState, modifier) {
    CacheDialogContent(isDialogShownState)
}
