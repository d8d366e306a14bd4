package com.lorrozo.crescendo.system.services.stream

import android.content.Context
import android.content.Intent

/** What the UI calls to stream a video's audio and control the stream */
class StreamServiceAccessor(private val context: Context) {
    /** Starts StreamService on [url], or switches its stream to it when it runs */
    fun startStreaming(url: String) {
        // isRunning belongs to this process. The switch sends the URL under "url", the same string
        // as URL_EXTRA.
        if (StreamService.isRunning) send("SWITCH_VIDEO") { putExtra("url", url) }
        else context.startService(
            Intent(context, StreamService::class.java).putExtra(StreamService.URL_EXTRA, url)
        )
    }

    fun pause() = send("PAUSE")

    fun resume() = send("RESUME")

    fun seekTo(position: Long) = send("SEEK_TO") { putExtra("position", position) }

    fun seekTenSecsBack() = send("10_SECS_BACK")

    fun seekTenSecsForward() = send("10_SECS_FORWARD")

    fun changeRepeat() = send("REPEAT_CHANGED")

    fun stop() = send("STOP")

    /**
     * setPackage limits delivery to this app's receivers. The extras are applied after the action
     * is set.
     */
    private fun send(action: String, extras: Intent.() -> Unit = {}) = context.sendBroadcast(
        Intent(ACTION_PREFIX + action).setPackage(context.packageName).apply(extras)
    )

    companion object {
        /** Followed by the action's name, as ReceiverManager.kt registers the receivers */
        const val ACTION_PREFIX = "com.lorrozo.crescendo.services.stream_service."
    }
}
