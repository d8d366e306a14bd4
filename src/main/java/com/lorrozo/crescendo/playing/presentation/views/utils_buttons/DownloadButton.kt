/*
 * Shows a palette-tinted download icon button that opens a cache dialog once storage permissions
 * are granted. DownloadButton owns the dialog-visibility flag and passes it to both the permission
 * launcher and the private button. A click either starts a permission request or sets the flag.
 * The dialog appears in the same box only while the flag is true and permissions are granted. The
 * button is disabled during live streaming.
 */
package com.lorrozo.crescendo.playing.presentation.views.utils_buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.palette.graphics.Palette

import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.playing.presentation.views.CacheDialog
import com.lorrozo.crescendo.ui.permissions.requests.externalStoragePermissionsRequestLauncher
import com.lorrozo.crescendo.utils.extensions.brightDominantOrPrimary
import com.lorrozo.crescendo.utils.extensions.simpleShadow

@Composable
fun DownloadButton(
    palette: Palette?,
    isLiveStreaming: Boolean,
    modifier: Modifier = Modifier,
) {
    val paletteColor = palette.brightDominantOrPrimary
    // remember keeps the flag across recompositions, and it starts false, so no dialog shows on
    // first display.
    val isCachePropertiesDialogShown = remember { mutableStateOf(false) }

    Box(modifier) {
        // The launcher returns the current grant state and a callback that starts the request. It
        // also receives the shared flag and a centered modifier.
        val (areStoragePermissionsGranted, launchStoragePermissions) =
            externalStoragePermissionsRequestLauncher(
                isCachePropertiesDialogShown,
                modifier = Modifier.align(Alignment.Center)
            )

        DownloadButtonImpl(
            isLiveStreaming,
            paletteColor,
            areStoragePermissionsGranted,
            launchStoragePermissions,
            isCachePropertiesDialogShown,
            Modifier.align(Alignment.Center)
        )

        // Both checks are needed: if the flag is set while permissions are still missing, the
        // dialog stays hidden until the grant arrives.
        if (isCachePropertiesDialogShown.value && areStoragePermissionsGranted) {
            CacheDialog(
                isCachePropertiesDialogShown,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

@Composable
private fun DownloadButtonImpl(
    isLiveStreaming: Boolean,
    paletteColor: Color,
    areStoragePermissionsGranted: Boolean,
    launchStoragePermissions: () -> Unit,
    isCachePropertiesDialogShown: MutableState<Boolean>,
    modifier: Modifier = Modifier,
) {
    // A click does exactly one thing. Without permissions it only requests them, and with
    // permissions it sets the flag that DownloadButton reads. While live streaming the button is
    // disabled, so neither happens.
    IconButton(
        onClick = {
            if (!areStoragePermissionsGranted) launchStoragePermissions()
            else isCachePropertiesDialogShown.value = true
        },
        modifier = modifier.simpleShadow(color = paletteColor),
        enabled = !isLiveStreaming,
    ) {
        DownloadIcon(
            paletteColor,
            Modifier.size(32.dp)
        )
    }
}

@Composable
private fun DownloadIcon(
    paletteColor: Color,
    modifier: Modifier = Modifier,
) {
    // The tint reuses the palette color already used for the button's shadow.
    Icon(
        painter = painterResource(R.drawable.save),
        contentDescription = stringResource(R.string.download_as_mp3),
        modifier = modifier,
        tint = paletteColor,
    )
}
