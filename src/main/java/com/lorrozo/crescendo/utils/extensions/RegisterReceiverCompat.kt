package com.lorrozo.crescendo.utils.extensions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Registers [receiver] for [action], not exported to other apps, on every API level.
 */
fun Context.registerReceiverCompat(receiver: BroadcastReceiver, action: String) =
    ContextCompat.registerReceiver(
        this,
        receiver,
        IntentFilter(action),
        ContextCompat.RECEIVER_NOT_EXPORTED,
    )
