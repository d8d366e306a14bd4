/*
 * Builds a receiver that toggles repeat mode on each broadcast, ignoring the intent's contents.
 */
package com.lorrozo.crescendo.system.services.stream.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lorrozo.crescendo.system.services.stream.StreamService
import com.lorrozo.crescendo.system.services.stream.playback.isRepeating

import kotlinx.coroutines.launch

fun RepeatChangedReceiver(service: StreamService) = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?): Unit = with(service) {
        serviceScope.launch {
            // The current flag is inverted, so false becomes true, and then stored. The
            // notification is refreshed only after the store, so it shows the new value.
            val isRepeating = !playerProvider.isRepeating
            playerProvider.setAndStoreRepeating(newValue = isRepeating)
            notificationManager.updateNotification()
        }
    }
}
