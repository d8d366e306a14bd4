/*
 * Runs StreamService against a local YouTubeStubServer that serves the WAV files generated under
 * the cache's videos folder. Streaming a known id stores the URL and metadata and fills the
 * notification and media session; StreamServiceAccessor's controls change the running player; an
 * unknown id shows the error toast and stores nothing. The server's address reaches the service
 * through the crescendo.youtube.url system property, set while the test is constructed. Each
 * service controller is recorded so that stop() destroys it before the server goes down.
 */
package com.lorrozo.crescendo.system.services.stream

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadata
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import com.lorrozo.crescendo.core.media.images.getThumbnailBitmap
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.currentMetadataFlow
import com.lorrozo.crescendo.data.properties.currentUrlFlow
import com.lorrozo.crescendo.data.properties.isRepeatingFlow
import com.lorrozo.crescendo.generateAudio
import com.lorrozo.crescendo.runUntil
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import youtube.YouTubeStubServer

@RunWith(RobolectricTestRunner::class)
class StreamServiceTest {
    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val storage = GlobalContext.get().get<StorageRepository>()
    private val videos = File(application.cacheDir, "videos")
    /**
     * The server starts and the property is set when the test instance is built, before any
     * service reads the address.
     */
    private val site = YouTubeStubServer(videos).start()
        .also { System.setProperty("crescendo.youtube.url", it.url) }
    private val url = "https://www.youtube.com/watch?v=sineTone001"

    init {
        // The file is named after the video id the tests request; 30 seconds leaves room for the
        // seeks to 15 s.
        generateAudio(File(videos, "sineTone001.wav"), "Sine Tone", "Tester", seconds = 30)
    }

    /** Players left playing would keep the next tests' main looper busy */
    private val services = mutableListOf<ServiceController<StreamService>>()

    @After
    fun stop() {
        // Services are destroyed before the server stops.
        services.forEach { it.destroy() }
        site.stop()
    }


    /**
     * The controller is recorded before create, so a service whose start fails is still destroyed.
     */
    private fun startService(url: String) = Robolectric
        .buildService(StreamService::class.java, Intent().putExtra(StreamService.URL_EXTRA, url))
        .also { services += it }
        .create().startCommand(0, 1).get()

    @Test
    fun streamsTheVideoStoresItAndShowsItInTheNotificationAndMediaSession() {
        val service = startService(url)
        val player = service.playerProvider.player
        runUntil { player.isPlaying }

        val metadata = runBlocking { storage.currentMetadataFlow.first() }!!
        assertEquals(url, runBlocking { storage.currentUrlFlow.first() })
        assertEquals("Sine Tone" to "Tester", metadata.title to metadata.author)
        // Compared with a 1 000 ms tolerance around the 30 000 ms tone.
        assertEquals(30_000.0, metadata.durationMillis.toDouble(), 1000.0)
        // The player's URI starts with the stub's address, so the audio came from the local
        // server.
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().startsWith(site.url))

        val notifications = shadowOf(application.getSystemService(NotificationManager::class.java))
        // The notification is posted asynchronously, so the test waits for it.
        runUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.last()
        assertEquals("Sine Tone", notification.extras.getString(Notification.EXTRA_TITLE))

        val session = { service.mediaSessionManager.metadata }
        runUntil { session()?.getString(MediaMetadata.METADATA_KEY_TITLE) == "Sine Tone" }
        // The session's art is compared with the app's thumbnail bitmap.
        val art: Bitmap = session()!!.getBitmap(MediaMetadata.METADATA_KEY_ART)
        assertTrue(art.sameAs(getThumbnailBitmap(application)))
    }

    @Test
    fun eachControlChangesThePlayer() {
        val service = startService(url)
        val player = service.playerProvider.player
        val accessor = StreamServiceAccessor(application)
        runUntil { player.isPlaying }

        // Paused, the position moves only by the seeks
        accessor.pause()
        runUntil { !player.playWhenReady }
        // Position trace: the seek sets 15 000, ten seconds back gives 5 000, and ten seconds
        // forward gives 15 000 again.
        accessor.seekTo(15_000)
        runUntil { player.currentPosition == 15_000L }
        accessor.seekTenSecsBack()
        runUntil { player.currentPosition == 5_000L }
        accessor.seekTenSecsForward()
        runUntil { player.currentPosition == 15_000L }
        accessor.resume()
        runUntil { player.playWhenReady }
        // Repeat is checked on both the player and the stored flag, which have to agree.
        accessor.changeRepeat()
        runUntil {
            player.repeatMode == Player.REPEAT_MODE_ONE && runBlocking { storage.isRepeatingFlow.first() }
        }
        accessor.stop()
        // stop ends with the service stopping itself.
        runUntil { shadowOf(service).isStoppedBySelf }
    }

    @Test
    fun anUnknownVideoStoresNothingAndReportsTheError() {
        // No file exists for this id in the videos folder.
        startService("https://www.youtube.com/watch?v=unknownId01")

        runUntil { ShadowToast.getTextOfLatestToast() != null }
        // The toast shows the app's generic error string.
        assertEquals(application.getString(R.string.error), ShadowToast.getTextOfLatestToast())
        assertNull(runBlocking { storage.currentUrlFlow.first() })
        assertNull(runBlocking { storage.currentMetadataFlow.first() })
    }
}
