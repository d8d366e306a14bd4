/*
 * Builds a broadcast receiver for the given StreamService that ignores the intent's contents.
 */
package com.lorrozo.crescendo.system.services.stream.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lorrozo.crescendo.system.services.stream.StreamService
import com.lorrozo.crescendo.system.services.stream.playback.pauseAsync

fun PauseReceiver(service: StreamService) = object : BroadcastReceiver() {
    // service.run makes the service the receiver of the pauseAsync extension, which is called
    // directly within onReceive.
    override fun onReceive(context: Context?, intent: Intent?): Unit = service.run {
        pauseAsync()
    }
}
