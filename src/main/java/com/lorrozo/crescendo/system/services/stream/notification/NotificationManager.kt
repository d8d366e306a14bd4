/*
 * Builds the stream's media notification from the stored current metadata and the player's state,
 * and posts it through ServiceCompat.startForeground, which keeps the stream service in the
 * foreground. Nothing here watches the player, so callers must run updateNotification again after
 * each change they want shown, such as a pause. The delete intent and each action button become
 * package-scoped broadcasts whose action is StreamServiceAccessor.ACTION_PREFIX plus a short name.
 * The channel is created once, in the constructor, before anything can be posted on it.
 */
package com.lorrozo.crescendo.system.services.stream.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.drawable.Icon
import androidx.core.app.ServiceCompat
import com.lorrozo.crescendo.core.media.images.ImageSize
import com.lorrozo.crescendo.core.media.images.loadVideoCoverBitmap
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.currentMetadataFlow
import com.lorrozo.crescendo.system.services.stream.StreamService
import com.lorrozo.crescendo.system.services.stream.StreamServiceAccessor
import com.lorrozo.crescendo.system.services.stream.playback.isRepeating
import kotlinx.coroutines.flow.first
import android.app.NotificationManager as SystemNotificationManager

/**
 * The stream service's foreground media notification: the stream's title, author and cover, and
 * the actions that send the broadcasts its receivers listen to. Dismissing it sends
 * DISMISS_NOTIFICATION.
 */
class NotificationManager(
    private val streamService: StreamService,
    private val repository: StorageRepository,
) {
    /**
     * A notification can only be posted on a channel that already exists. Creating the channel
     * again with the same id only updates it, so building a second manager does no harm.
     */
    init {
        streamService.getSystemService(SystemNotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID,
                streamService.getString(R.string.streaming),
                SystemNotificationManager.IMPORTANCE_LOW,
            )
        )
    }

    /** Shows the current stream, playing or paused, repeating or not */
    suspend fun updateNotification() {
        // If there is no stored current metadata, nothing is posted, and any notification already
        // shown stays as it was.
        val metadata = repository.currentMetadataFlow.first() ?: return
        val playerProvider = streamService.playerProvider
        val cover = metadata.loadVideoCoverBitmap(streamService, ImageSize(256, 256)) {}
        // playWhenReady reflects the requested state rather than actual output. During buffering
        // it is already true, so the button shows Pause while the stream loads.
        val isPlaying = playerProvider.player.playWhenReady

        // Action order matters: the compact view shows indices 0, 1 and 2, which are back ten
        // seconds, play/pause and forward ten seconds. Repeat and stop appear only in the expanded
        // view.
        val notification = Notification.Builder(streamService, CHANNEL_ID)
            .setSmallIcon(R.drawable.crescendo)
            .setContentTitle(metadata.title)
            .setContentText(metadata.author)
            .setLargeIcon(cover)
            .setDeleteIntent(broadcast("DISMISS_NOTIFICATION"))
            .addAction(action(R.drawable.previous_track, R.string.ten_secs_back, "10_SECS_BACK"))
            .addAction(
                if (isPlaying) action(R.drawable.pause, R.string.pause, "PAUSE")
                else action(R.drawable.play, R.string.play, "RESUME")
            )
            .addAction(action(R.drawable.next_track, R.string.ten_secs_forward, "10_SECS_FORWARD"))
            .addAction(
                action(
                    if (playerProvider.isRepeating) R.drawable.repeat else R.drawable.no_repeat,
                    R.string.change_repeat,
                    "REPEAT_CHANGED",
                )
            )
            .addAction(action(R.drawable.cross, R.string.cancel, "STOP"))
            .setStyle(
                Notification.MediaStyle()
                    .setMediaSession(streamService.mediaSessionManager.session.sessionToken)
                    .setShowActionsInCompactView(0, 1, 2)
            )
            .build()

        // This runs on every update. Posting again under the same NOTIFICATION_ID replaces the
        // notification in place instead of adding a new one.
        ServiceCompat.startForeground(
            streamService,
            NOTIFICATION_ID,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK,
        )
    }

    /**
     * setPackage restricts delivery to this app's own receivers, and FLAG_IMMUTABLE stops the
     * intent's contents from being changed when it is sent.
     */
    private fun broadcast(action: String) = PendingIntent.getBroadcast(
        streamService,
        action.hashCode(),
        Intent(StreamServiceAccessor.ACTION_PREFIX + action).setPackage(streamService.packageName),
        PendingIntent.FLAG_IMMUTABLE,
    )

    /**
     * Pairs an icon and a string resource with the broadcast named by [action].
     */
    private fun action(icon: Int, title: Int, action: String) = Notification.Action.Builder(
        Icon.createWithResource(streamService, icon),
        streamService.getString(title),
        broadcast(action),
    ).build()

    private companion object {
        const val CHANNEL_ID = "stream"
        // This differs from the video cache notification's id 2, so the two services'
        // notifications never replace each other.
        const val NOTIFICATION_ID = 1
    }
}
