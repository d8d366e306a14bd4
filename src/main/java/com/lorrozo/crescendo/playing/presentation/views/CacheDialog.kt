package com.lorrozo.crescendo.playing.presentation.views

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.playing.presentation.views.cache.CacheDialogContent

/**
 * The cache dialog, shown while [isDialogShownState] is true. It has a width of its own: the
 * platform's default width leaves a text field's window measuring without end under Robolectric.
 */
@Composable
fun CacheDialog(
    isDialogShownState: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) = Dialog(
    onDismissRequest = { isDialogShownState.value = false },
    properties = DialogProperties(usePlatformDefaultWidth = false),
) {
    Surface(
        modifier = modifier.width(320.dp),
        color = LocalAppColors.current.backgroundAlternative,
        shape = RoundedCornerShape(16.dp),
    ) {
        CacheDialogContent(isDialogShownState)
    }
}
