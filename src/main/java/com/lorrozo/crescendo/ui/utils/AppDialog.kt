package com.lorrozo.crescendo.ui.utils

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

/**
 * A dialog in the app's colours, dismissed by clearing [isDialogShownState]. It has a width of its
 * own: the platform's default width leaves a text field's window measuring without end under
 * Robolectric.
 */
@Composable
fun AppDialog(
    isDialogShownState: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = Dialog(
    onDismissRequest = { isDialogShownState.value = false },
    properties = DialogProperties(usePlatformDefaultWidth = false),
) {
    // Fixed at 320 dp in place of the platform width turned off above; a width in the caller's
    // modifier comes earlier in the chain and wins. A back press or an outside tap only clears
    // isDialogShownState; the dialog closes when the caller stops composing it.
    Surface(
        modifier = modifier.width(320.dp),
        color = LocalAppColors.current.backgroundAlternative,
        shape = RoundedCornerShape(16.dp),
        content = content,
    )
}
