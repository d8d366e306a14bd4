/*
 * Builds a receiver that, on any broadcast, asks its service to stop through stopSelfResult with
 * the service's startId, then logs the result.
 */
package com.lorrozo.system.services.common.receivers

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.lorrozo.system.services.common.ConnectionManager

private const val TAG = "StopReceiver"

/**
 * Stops [service] on receive and logs the result
 */
fun <S> StopReceiver(service: S): BroadcastReceiver where S : Service, S : ConnectionManager =
    object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // stopSelfResult returns false, and the service keeps running, when startId is not its
            // latest start request.
            Log.d(
                TAG,
                "Stopped after stop receive: ${service.stopSelfResult(service.startId)}"
            )
        }
    }
