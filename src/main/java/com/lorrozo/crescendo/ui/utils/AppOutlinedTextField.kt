package com.lorrozo.crescendo.ui.utils

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

/** A one-line outlined text field in the app's colours */
@Composable
fun AppOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
) = LocalAppColors.current.let { appColors ->
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = appColors.fontColor,
            unfocusedTextColor = appColors.fontColor,
            focusedBorderColor = appColors.primary,
            cursorColor = appColors.primary,
        ),
    )
}
