package com.lorrozo.crescendo.system.services.stream.playback

import com.lorrozo.crescendo.system.services.stream.StreamService
import kotlinx.coroutines.launch

/** Pauses the stream and shows it paused in the notification */
fun StreamService.pauseAsync() {
    // The notification is rebuilt after the pause, so it reads playWhenReady as false and shows
    // the play action.
    serviceScope.launch {
        playerProvider.pause()
        notificationManager.updateNotification()
    }
}
