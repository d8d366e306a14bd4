/*
 * Each start command adds its request to the injected queue, then starts a single worker coroutine
 * only if none is active, so that worker handles requests one by one. The worker keeps the running
 * cache job in current, which lets the cancel receiver cancel that job without touching the
 * worker. Each outcome goes to the notification manager, and once the queue is empty the service
 * stops itself.
 */
package com.lorrozo.crescendo.system.services.video_cache

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.lorrozo.crescendo.core.common.caching.Formats
import com.lorrozo.crescendo.core.media.caching.CachingResult
import com.lorrozo.crescendo.core.media.caching.CachingResult.DownloadResult
import com.lorrozo.crescendo.core.media.caching.downloadResult
import com.lorrozo.crescendo.system.services.video_cache.cache.CacheManager
import com.lorrozo.crescendo.system.services.video_cache.extractor.UrlExtractor
import com.lorrozo.crescendo.system.services.video_cache.files.CacheRequest
import com.lorrozo.crescendo.system.services.video_cache.files.MediaFileDownloader
import com.lorrozo.crescendo.system.services.video_cache.files.VideoQueueManager
import com.lorrozo.crescendo.system.services.video_cache.notification.NotificationManager
import com.lorrozo.crescendo.utils.extensions.registerReceiverCompat
import com.lorrozo.yt_url_extractor_kt.YtException
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Caches the videos it is started with, one at a time in the order they came, and stops when
 * none is left. Each is extracted, downloaded and converted to its format; a live video is not
 * cached. CANCEL_ACTION cancels the video being cached.
 */
class VideoCacheService : LifecycleService() {
    private val queue: VideoQueueManager by inject()
    private val urlExtractor: UrlExtractor by inject()
    private val downloader: MediaFileDownloader by inject()
    private val cacheManager: CacheManager by inject()
    /**
     * parametersOf(this) hands the notification manager this service, which it needs for its
     * foreground calls.
     */
    private val notificationManager: NotificationManager by inject { parametersOf(this) }

    /**
     * stopSelf(startId) does nothing if a newer start id has been delivered since, so keeping the
     * latest id prevents stopping while a just-arrived request waits.
     */
    private var lastStartId = 0
    private var worker: Job? = null
    private var current: Job? = null
    /**
     * Only the current cache job is cancelled. Its await then throws inside the worker, which
     * reports the cancellation and carries on with the next request.
     */
    private val cancelReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            current?.cancel()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Registered for the service's whole life and unregistered in onDestroy.
        registerReceiverCompat(cancelReceiver, CANCEL_ACTION)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        lastStartId = startId
        // An intent without a URL queues nothing but still makes sure a worker runs. A missing
        // format means MP3, and a missing filename becomes an empty string.
        intent?.getStringExtra(URL_EXTRA)?.let { url ->
            val format = Formats.valueOf(intent.getStringExtra(FORMAT_EXTRA) ?: Formats.MP3.name)
            queue.add(CacheRequest(url, intent.getStringExtra(FILENAME_EXTRA).orEmpty(), format))
        }
        // A worker that is still active will find the new request in the queue, so a second worker
        // is never started.
        if (worker?.isActive != true) worker = lifecycleScope.launch {
            while (true) {
                val request = queue.next() ?: break
                val job = async { cache(request) }.also { current = it }
                val result = try {
                    job.await()
                } catch (e: CancellationException) {
                    DownloadResult.Cancelled
                }
                notificationManager.showResult(request.filename, result)
            }
            // Reached only once queue.next() returns null.
            stopSelf(lastStartId)
        }
        return START_NOT_STICKY
    }

    private suspend fun cache(request: CacheRequest): CachingResult {
        // A failed extraction counts as ConnectionLost only when the reason is NO_CONNECTION. Any
        // other failure is Error.
        val video = urlExtractor.extract(request.url).getOrElse { error ->
            val isConnectionLost = (error as? YtException)?.reason == YtException.Reason.NO_CONNECTION
            return if (isConnectionLost) DownloadResult.ConnectionLost else DownloadResult.Error
        }
        if (video.isLive) return CachingResult.LiveStream

        // The temporary file sits in cacheDir and is named after the video id. The finally block
        // deletes it on every exit, including cancellation and after conversion.
        val download = File(cacheDir, "${video.videoId}.download")
        try {
            val downloaded = downloadResult {
                // A video with no audio URL ends the block with Error.
                val audioUrl = video.audioUrl ?: raise(DownloadResult.Error)
                downloader.download(audioUrl, download) { progress ->
                    notificationManager.showDownloading(request.filename, progress)
                }.bind()
            }
            // Any other result, such as Error or ConnectionLost, is returned unchanged, and
            // nothing is converted.
            if (downloaded !is DownloadResult.Success) return downloaded
            notificationManager.showConverting(request.filename)
            // Conversion reads the downloaded file before finally deletes it.
            return cacheManager.convert(downloaded.files, request.filename, request.format)
        } finally {
            download.delete()
        }
    }

    override fun onDestroy() {
        unregisterReceiver(cancelReceiver)
        super.onDestroy()
    }

    companion object {
        const val URL_EXTRA = "url"
        const val FILENAME_EXTRA = "filename"
        const val FORMAT_EXTRA = "format"
        const val CANCEL_ACTION = "com.lorrozo.crescendo.services.video_cache_service.CANCEL"
    }
}
