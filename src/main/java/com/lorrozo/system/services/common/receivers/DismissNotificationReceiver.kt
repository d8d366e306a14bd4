/*
 * Builds a broadcast receiver tied to one service; any broadcast it gets makes it call
 * detachNotification on that service.
 */
package com.lorrozo.system.services.common.receivers

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorrozo.system.services.common.notification.detachNotification

/**
 * Detaches the notification of [service] on receive
 * @param[service] System Service
 */
fun DismissNotificationReceiver(service: Service): BroadcastReceiver =
    object : BroadcastReceiver() {
        // The intent is ignored, so the registration filter alone decides which broadcasts trigger
        // this.
        override fun onReceive(context: Context, intent: Intent) {
            service.detachNotification()
        }
    }
