/*
 * Runs stream playback as a lifecycle-aware service. Creating it marks it running, registers its
 * broadcast receivers and starts metadata monitoring. Each start command records its start id and
 * streams the given URL, and destroying the service undoes all of this. The player, notification
 * and URL extractor come from Koin and the media session is built lazily. The receivers and
 * extension functions work through the public members here.
 */
package com.lorrozo.crescendo.system.services.stream

import android.content.Intent
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.system.services.stream.extractor.UrlExtractor
import com.lorrozo.crescendo.system.services.stream.media_session.MediaSessionManager
import com.lorrozo.crescendo.system.services.stream.media_session.startMetadataMonitoring
import com.lorrozo.crescendo.system.services.stream.notification.NotificationManager
import com.lorrozo.crescendo.system.services.stream.playback.PlayerProvider
import com.lorrozo.crescendo.system.services.stream.playback.startStreamAsync
import com.lorrozo.crescendo.system.services.stream.receivers.PauseReceiver
import com.lorrozo.crescendo.system.services.stream.receivers.RepeatChangedReceiver
import com.lorrozo.crescendo.system.services.stream.receivers.ResumeReceiver
import com.lorrozo.crescendo.system.services.stream.receivers.SeekToReceiver
import com.lorrozo.crescendo.system.services.stream.receivers.SwitchVideoReceiver
import com.lorrozo.crescendo.system.services.stream.receivers.TenSecsBackReceiver
import com.lorrozo.crescendo.system.services.stream.receivers.TenSecsForwardReceiver
import com.lorrozo.crescendo.system.services.stream.receivers.registerReceivers
import com.lorrozo.crescendo.system.services.stream.receivers.unregisterReceivers
import com.lorrozo.system.services.common.ConnectionManager
import com.lorrozo.system.services.common.receivers.DismissNotificationReceiver
import com.lorrozo.system.services.common.receivers.StopReceiver
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Streams the audio of a YouTube video, started with its URL_EXTRA; the broadcasts of
 * StreamServiceAccessor and of its notification control it.
 */
class StreamService : LifecycleService(), ConnectionManager {
    val storageRepository: StorageRepository by inject()
    val urlExtractor: UrlExtractor by inject()
    /**
     * Resolved on first access, with the service itself as the Koin parameter.
     */
    val playerProvider: PlayerProvider by inject { parametersOf(this) }
    val notificationManager: NotificationManager by inject { parametersOf(this) }
    /**
     * Built on first access with the service and the repository.
     */
    val mediaSessionManager by lazy { MediaSessionManager(this, storageRepository) }
    val serviceScope get() = lifecycleScope

    /**
     * The id of the latest start command, readable by others but set only in onStartCommand.
     */
    override var startId = 0
        private set

    /**
     * Each receiver is built once with this service, before onCreate registers the receivers.
     */
    val pauseReceiver = PauseReceiver(this)
    val resumeReceiver = ResumeReceiver(this)
    val switchVideoReceiver = SwitchVideoReceiver(this)
    val tenSecsBackReceiver = TenSecsBackReceiver(this)
    val tenSecsForwardReceiver = TenSecsForwardReceiver(this)
    val seekToReceiver = SeekToReceiver(this)
    val repeatChangedReceiver = RepeatChangedReceiver(this)
    val dismissNotificationReceiver = DismissNotificationReceiver(this)
    val stopReceiver = StopReceiver(this)

    override fun onCreate() {
        super.onCreate()
        // Set before any start command runs, so a later StreamServiceAccessor.startStreaming
        // broadcasts a switch instead of starting the service again.
        isRunning = true
        registerReceivers()
        // Runs in lifecycleScope, so it is cancelled when the service is destroyed.
        lifecycleScope.launch { startMetadataMonitoring() }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        this.startId = startId
        // A null intent or a missing URL extra starts nothing. START_NOT_STICKY keeps the system
        // from recreating the service after killing it.
        intent?.getStringExtra(URL_EXTRA)?.let(::startStreamAsync)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Receivers are unregistered first, so no broadcast reaches the player after it is
        // released. isRunning is then cleared, so the next URL starts the service anew.
        unregisterReceivers()
        playerProvider.release()
        mediaSessionManager.release()
        isRunning = false
        super.onDestroy()
    }

    companion object {
        const val URL_EXTRA = "url"

        /** Whether the service is running, so that a new URL switches its stream */
        var isRunning = false
            private set
    }
}
