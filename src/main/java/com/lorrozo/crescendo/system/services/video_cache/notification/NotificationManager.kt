/*
 * Every progress update rebuilds the notification and reposts it under one NOTIFICATION_ID through
 * startForeground. showResult detaches that notification from the service and posts the final text
 * under the same id, so the next video's progress replaces the previous video's result. The
 * channel is created in the constructor, before anything is posted on it.
 */
package com.lorrozo.crescendo.system.services.video_cache.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.drawable.Icon
import androidx.core.app.ServiceCompat
import com.lorrozo.crescendo.core.media.caching.CachingResult
import com.lorrozo.crescendo.core.media.caching.CachingResult.DownloadResult
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.system.services.video_cache.VideoCacheService
import android.app.NotificationManager as SystemNotificationManager

/**
 * The video cache service's notification: downloading with its progress, converting, then the
 * outcome. While a video is cached it keeps the service in the foreground, with a cancel action.
 */
class NotificationManager(private val service: VideoCacheService) {
    private val systemManager = service.getSystemService(SystemNotificationManager::class.java)!!

    init {
        systemManager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                service.getString(R.string.start_caching),
                SystemNotificationManager.IMPORTANCE_LOW,
            )
        )
    }

    fun showDownloading(filename: String, progress: Int) =
        showProgress(filename, service.getString(R.string.downloading), progress)

    /**
     * A null progress gives an indeterminate bar, since conversion reports no amount done.
     */
    fun showConverting(filename: String) =
        showProgress(filename, service.getString(R.string.converting), null)

    /** Shows how caching [filename] ended; the notification stays when the service stops */
    fun showResult(filename: String, result: CachingResult) {
        // Only the listed outcomes get their own text. Any other result, such as Error, shows the
        // generic error.
        val text = when (result) {
            is CachingResult.Cached -> R.string.video_cached
            is DownloadResult.Cancelled -> R.string.video_canceled
            is DownloadResult.ConnectionLost -> R.string.connection_lost
            is CachingResult.LiveStream -> R.string.livestream_not_cache
            is CachingResult.ConversionError -> R.string.audio_conversion_error
            else -> R.string.error
        }
        // DETACH keeps the notification on screen after the service leaves the foreground, so
        // notify then replaces it with the outcome instead of it disappearing.
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_DETACH)
        systemManager.notify(NOTIFICATION_ID, builder(filename, service.getString(text)).build())
    }

    private fun showProgress(filename: String, text: String, progress: Int?) {
        // Request code 0 with a fixed action means every update reuses the same PendingIntent,
        // which sends CANCEL_ACTION only to this app.
        val cancel = PendingIntent.getBroadcast(
            service,
            0,
            Intent(VideoCacheService.CANCEL_ACTION).setPackage(service.packageName),
            PendingIntent.FLAG_IMMUTABLE,
        )
        // Marking it ongoing stops the user from swiping it away while caching runs.
        val notification = builder(filename, text)
            .setProgress(100, progress ?: 0, progress == null)
            .setOngoing(true)
            .addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(service, R.drawable.cross),
                    service.getString(R.string.cancel),
                    cancel,
                ).build()
            )
            .build()
        // The first call puts the service in the foreground with the data sync type, and later
        // calls only update the notification.
        ServiceCompat.startForeground(
            service,
            NOTIFICATION_ID,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
        )
    }

    private fun builder(filename: String, text: String) = Notification.Builder(service, CHANNEL_ID)
        .setSmallIcon(R.drawable.crescendo)
        .setContentTitle(filename)
        .setContentText(text)

    private companion object {
        const val CHANNEL_ID = "video_cache"
        // This differs from the stream notification's id 1, so the two never replace each other.
        const val NOTIFICATION_ID = 2
    }
}
