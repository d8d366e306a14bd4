package com.lorrozo.crescendo.ui.permissions.requests

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

/**
 * What caching a file needs on this device: writing to its storage before Android 10, and showing
 * the caching's notification from Android 13.
 */
private val cachingPermissions = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ->
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    else -> arrayOf()
}

/**
 * Whether the permissions that caching a file needs are granted, and a launcher that requests
 * them; once they are granted, [isDialogShownState] is set to show the dialog that asked. A refusal
 * is shown with [modifier].
 */
@Composable
fun externalStoragePermissionsRequestLauncher(
    isDialogShownState: MutableState<Boolean>,
    modifier: Modifier = Modifier,
): Pair<Boolean, () -> Unit> {
    val context = LocalContext.current
    val isGranted = { permission: String ->
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
    // Read only when first remembered; a permission granted or revoked elsewhere isn't seen until
    // this leaves and re-enters the composition.
    var areGranted by remember { mutableStateOf(cachingPermissions.all(isGranted)) }
    var isRefused by remember { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        areGranted = results.values.all { it }
        // A single refusal counts as refused. An empty result, as when no permission is asked
        // between Android 10 and 12, counts as granted, since all over an empty collection is
        // true.
        isRefused = !areGranted
        // The dialog opens only after every requested permission comes back granted.
        if (areGranted) isDialogShownState.value = true
    }

    // The refusal notice stays until a later request grants everything.
    if (isRefused) {
        val color = LocalAppColors.current.fontColor
        Text(stringResource(R.string.permission_required), modifier, color)
    }
    // Each call of the lambda launches a new request for the same permissions.
    return areGranted to { launcher.launch(cachingPermissions) }
}
