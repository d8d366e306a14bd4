package com.lorrozo.system.services.common.notification

import android.app.Service
import androidx.core.app.ServiceCompat

/**
 * Removes the service's notification and takes it out of the foreground; the service keeps running.
 */
fun Service.detachNotification() =
    ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
