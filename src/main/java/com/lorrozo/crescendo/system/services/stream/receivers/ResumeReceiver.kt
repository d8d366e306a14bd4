/*
 * Builds a receiver that resumes playback for the given StreamService on any broadcast.
 */
package com.lorrozo.crescendo.system.services.stream.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lorrozo.crescendo.system.services.stream.StreamService

import kotlinx.coroutines.launch

fun ResumeReceiver(service: StreamService) = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?): Unit = with(service) {
        // The call is launched in serviceScope, so onReceive returns without waiting for resume to
        // finish.
        serviceScope.launch {
            playerProvider.resume()
        }
    }
}
