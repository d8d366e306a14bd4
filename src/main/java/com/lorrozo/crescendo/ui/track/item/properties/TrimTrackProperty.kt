/*
 * Provides a dropdown menu item that starts the trimmer activity and passes the track's file path
 * as an intent extra under TrimmerActivity.PATH_EXTRA.
 */
package com.lorrozo.crescendo.ui.track.item.properties

import android.content.Intent
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.main.TrimmerActivity

/** Opens the trimmer on the track at [path] */
@Composable
fun TrimTrackProperty(path: String, modifier: Modifier = Modifier) {
    // Read during composition because composition locals can't be read inside the click lambda.
    val context = LocalContext.current

    // Each click starts a new trimmer activity with the path captured at composition.
    DropdownMenuItem(
        text = { Text(stringResource(R.string.trim_track)) },
        onClick = {
            context.startActivity(
                Intent(context, TrimmerActivity::class.java)
                    .putExtra(TrimmerActivity.PATH_EXTRA, path)
            )
        },
        modifier = modifier,
    )
}
