/*
 * Binds a text field to a filename state owned by the caller. The field shows filenameState.value,
 * and each change it reports is written straight back into that state. FilenameLabel supplies the
 * field's small label in the theme's primary colour.
 */
package com.lorrozo.crescendo.trimmer.presentation.views.file_save_dialog

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.ui.utils.AppOutlinedTextField

@Composable
fun FilenameInput(
    filenameState: MutableState<String>,
    modifier: Modifier = Modifier
) = AppOutlinedTextField(
    value = filenameState.value,
    onValueChange = { filenameState.value = it },
    modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 10.dp, vertical = 0.dp),
    label = { FilenameLabel() },
)

@Composable
internal fun FilenameLabel(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.filename),
        modifier = modifier,
        color = LocalAppColors.current.primary,
        fontSize = 12.sp
    )
}
