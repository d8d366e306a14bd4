/*
 * Builds a receiver that, on any broadcast, launches a coroutine in serviceScope calling the
 * player provider's seekTenSecsBackViaPlayer, so onReceive returns at once.
 */
package com.lorrozo.crescendo.system.services.stream.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lorrozo.crescendo.system.services.stream.StreamService

import kotlinx.coroutines.launch

fun TenSecsBackReceiver(service: StreamService) = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?): Unit = with(service) {
        serviceScope.launch {
            playerProvider.seekTenSecsBackViaPlayer()
        }
    }
}
