/*
 * Registers a broadcast receiver for one intent action while the calling composable is in the
 * composition, unregisters it on leaving, and forwards each received broadcast to the caller's
 * callback.
 */
package com.lorrozo.crescendo.ui.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun BroadcastReceiver(
    action: String,
    onReceive: (Context, Intent) -> Unit
) {
    val context = LocalContext.current

    // Always calls the latest callback without re-registering the receiver
    val currentOnReceive = rememberUpdatedState(onReceive)

    // Keyed on context and action, so changing either unregisters the old receiver and registers a
    // new one.
    DisposableEffect(context, action) {
        val filter = IntentFilter(action)

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                currentOnReceive.value(context, intent)
            }
        }

        context.registerReceiver(receiver, filter)

        onDispose {
            context.unregisterReceiver(receiver)
        }
    }
}
