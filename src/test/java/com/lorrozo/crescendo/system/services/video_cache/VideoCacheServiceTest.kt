/*
 * Runs the video caching service end to end under Robolectric against a YouTubeStubServer that
 * serves the audio files written into the app's cache "videos" folder. The server's URL is put in
 * a system property while the test instance is built. Each test queues video ids through the
 * accessor and hands every start intent the app queued to one service instance. It then waits
 * until the service stops itself and checks the text of the last notification posted and what the
 * music folder holds.
 */
package com.lorrozo.crescendo.system.services.video_cache

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Environment
import androidx.test.core.app.ApplicationProvider
import com.lorrozo.crescendo.core.common.caching.Formats
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.durationMillis
import com.lorrozo.crescendo.generateAudio
import com.lorrozo.crescendo.runUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import youtube.YouTubeStubServer

@RunWith(RobolectricTestRunner::class)
class VideoCacheServiceTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val videos = File(application.cacheDir, "videos")
    private val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    /**
     * The server is started and its URL published before the accessor and any service exist, so
     * everything created afterwards in this instance sees this run's server.
     */
    private val site = YouTubeStubServer(videos).start()
        .also { System.setProperty("crescendo.youtube.url", it.url) }
    private val accessor = VideoCacheServiceAccessor(application)

    init {
        generateAudio(File(videos, "sineTone001.wav"), "Sine Tone", "Tester")
        // aLiveVideoIsRefused expects this file, generated with "live=1", to be refused as a
        // livestream.
        generateAudio(File(videos, "liveStream1.mp3"), "On Air", "Tester", 4, "live=1")
    }

    @After
    fun stop() = site.stop()

    /** Caches the videos the accessor asked for, as the system would start the service with them */
    private fun runService(vararg videoIds: String): String? {
        // Formats alternate by index, so file0 gets the first entry and file1 the second; the
        // first test reads these back as file0.mp3 and file1.wav, so it depends on that entry
        // order.
        videoIds.forEachIndexed { i, id -> accessor.cache("https://youtu.be/$id", "file$i", Formats.entries[i % 2]) }
        val controller = Robolectric.buildService(VideoCacheService::class.java).create()
        var startId = 0
        while (true) {
            // Drains the start intents that the cache calls queued and delivers them to the same
            // controller with rising start ids (1, 2, …), the way the system would deliver them to
            // one running service.
            val intent = shadowOf(application).nextStartedService ?: break
            controller.withIntent(intent).startCommand(0, ++startId)
        }
        // Up to 30 s for stopSelf; the last notification's text is then the service's final
        // status, which each test compares against a string resource.
        runUntil(30_000) { shadowOf(controller.get()).isStoppedBySelf }
        return shadowOf(application.getSystemService(NotificationManager::class.java))
            .allNotifications.last().extras.getString(Notification.EXTRA_TEXT)
    }

    @Test
    fun queuedVideosAreCachedOneAfterTheOtherInTheirFormats() {
        // The same id twice, once per format, checks that both queue entries are cached and not
        // merged.
        assertEquals(application.getString(R.string.video_cached), runService("sineTone001", "sineTone001"))

        val mp3 = File(music, "file0.mp3")
        val wav = File(music, "file1.wav")
        // 150 ms of tolerance on the 4000 ms the cached audio is expected to last, in either
        // format.
        assertEquals(4000.0, durationMillis(mp3).toDouble(), 150.0)
        assertEquals(4000.0, durationMillis(wav).toDouble(), 150.0)
        // The mp3, queued first, must be written no later than the wav, which shows the queue is
        // processed in order.
        assertTrue(mp3.lastModified() <= wav.lastModified())
    }

    @Test
    fun anUnknownVideoOrASilentServerEndsInAnErrorWithNoFile() {
        assertEquals(application.getString(R.string.error), runService("unknownId01"))
        // With the server stopped, the second run gets no answer at all, which must end in
        // connection_lost rather than the generic error.
        site.stop()
        assertEquals(application.getString(R.string.connection_lost), runService("sineTone001"))

        // Neither failure may leave a partial file in the music folder.
        assertEquals(emptyList<File>(), music.listFiles().orEmpty().toList())
    }

    @Test
    fun aLiveVideoIsRefused() {
        assertEquals(application.getString(R.string.livestream_not_cache), runService("liveStream1"))
        assertEquals(emptyList<File>(), music.listFiles().orEmpty().toList())
    }
}
