/*
 * Builds a receiver that seeks the player to the position carried in the broadcast.
 */
package com.lorrozo.crescendo.system.services.stream.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lorrozo.crescendo.system.services.stream.StreamService

import kotlinx.coroutines.launch

fun SeekToReceiver(service: StreamService) = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent): Unit = with(service) {
        // The position is read before the launch. A missing "position" extra yields 0, and an
        // extra of 30000 becomes seekToViaPlayer(30000).
        val position = intent.getLongExtra("position", 0L)

        serviceScope.launch {
            playerProvider.seekToViaPlayer(position)
        }
    }
}
