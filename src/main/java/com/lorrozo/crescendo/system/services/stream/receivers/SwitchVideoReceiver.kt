/*
 * Builds a receiver that starts streaming the URL named in each broadcast through the service's
 * startStreamAsync extension.
 */
package com.lorrozo.crescendo.system.services.stream.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lorrozo.crescendo.system.services.stream.StreamService
import com.lorrozo.crescendo.system.services.stream.playback.startStreamAsync

fun SwitchVideoReceiver(service: StreamService) = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent): Unit = with(service) {
        // Senders must include a "url" string extra; without it, the !! throws
        // NullPointerException.
        val url = intent.getStringExtra("url")!!
        startStreamAsync(url)
    }
}
