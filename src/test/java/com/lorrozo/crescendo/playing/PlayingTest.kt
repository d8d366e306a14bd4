/*
 * Drives the Streaming screen of MainActivity. The playback slider shows the stored position of
 * whichever source the audio status selects and sends a seek broadcast when moved. The download
 * button asks for notification permission, after which the dialog starts VideoCacheService with
 * the URL, file name and format. The URL field starts StreamService. Each test seeds the stored
 * URL and metadata before launching, and the scenario is kept in a field so close() can end it
 * after the test.
 */
package com.lorrozo.crescendo.playing

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lorrozo.crescendo.core.common.AudioStatus
import com.lorrozo.crescendo.core.common.caching.Formats
import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeAudioStatus
import com.lorrozo.crescendo.data.properties.storeCurrentMetadata
import com.lorrozo.crescendo.data.properties.storeCurrentUrl
import com.lorrozo.crescendo.data.properties.storeStreamPlaybackPosition
import com.lorrozo.crescendo.data.properties.storeTracksPlaybackPosition
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import com.lorrozo.crescendo.main.MainActivity
import com.lorrozo.crescendo.system.services.stream.StreamService
import com.lorrozo.crescendo.system.services.video_cache.VideoCacheService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val storage = GlobalContext.get().get<StorageRepository>()
    /**
     * Stored before each launch and expected back in the cache service's intent.
     */
    private val url = "https://www.youtube.com/watch?v=sineTone001"

    /**
     * Set by openPlayingScreen, which every test calls, so close() finds it initialised.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** A screen left open keeps the next test's Compose from getting idle */
    @After
    fun close() = scenario.close()

    /**
     * Storage is written before the launch so the screen opens with a current stream, and then the
     * Streaming tab is selected.
     */
    private fun openPlayingScreen(): ActivityScenario<MainActivity> {
        runBlocking {
            storage.storeCurrentUrl(url)
            storage.storeCurrentMetadata(VideoMetadata("sineTone001", "Sine Tone", "Tester", 60_000, false, listOf()))
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Streaming").performClick()
        return scenario
    }

    /**
     * fetchSemanticsNode requires exactly one node with range info, so the value read is the
     * slider's current position.
     */
    private fun sliderPosition() = compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
        .fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].current

    @Test
    fun theSliderFollowsTheStoredPositionOfEachSourceAndSeeksTheStream() {
        runBlocking {
            val playlist = GlobalContext.get().get<CurrentPlaylistRepository>()
            // join ensures the playlist is in place before the status selects it as the source.
            playlist.replacePlaylistAsync(listOf(Track(1, "T", "A", "B", "/t.mp3", 60_000, "t", 0, 1))).join()
            storage.storeAudioStatus(AudioStatus.PLAYING)
            // The two sources get different positions, 1 500 and 3 000, so the value the slider
            // shows identifies its source.
            storage.storeTracksPlaybackPosition(1_500)
            storage.storeStreamPlaybackPosition(3_000)
        }
        openPlayingScreen()
        compose.waitUntil { sliderPosition() == 1_500f }

        // Switching the status while the screen is open moves the slider to the stream position of
        // 3 000.
        runBlocking { storage.storeAudioStatus(AudioStatus.STREAMING) }
        compose.waitUntil { sliderPosition() == 3_000f }
        // SetProgress invokes the slider's handler with 20 000.
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(20_000f) }

        // The seek leaves as a broadcast whose position extra is the requested value in
        // milliseconds, as a Long.
        val seek = shadowOf(application).broadcastIntents.last()
        assertEquals("com.lorrozo.crescendo.services.stream_service.SEEK_TO", seek.action)
        assertEquals(20_000L, seek.getLongExtra("position", 0))
    }

    @Test
    fun theDownloadButtonAsksForPermissionsThenTheDialogCachesTheStream() {
        val scenario = openPlayingScreen()
        compose.onNodeWithContentDescription("Download").performClick()
        // Robolectric shows no permission dialog, so the grant is recorded on the application and
        // the result is delivered to the activity by hand.
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            shadowOf(application).grantPermissions(*request.requestedPermissions)
            val granted = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted)
        }

        compose.onNodeWithText("Cache the stream").assertExists()
        // Confirm stays disabled while no file name has been entered.
        compose.onNodeWithText("Confirm").assertIsNotEnabled()
        // The last text field is the dialog's; the first is the screen's URL field.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("song")
        // Clicking MP3 opens the format choices; WAV is taken from the last matching node.
        compose.onNodeWithText("MP3").performClick()
        compose.onAllNodesWithText("WAV").onLast().performClick()
        compose.onNodeWithText("Confirm").assertIsEnabled().performClick()

        // nextStartedService removes the intent it returns, so the one read is the service started
        // by Confirm.
        val cache = shadowOf(application).nextStartedService
        assertEquals(VideoCacheService::class.java.name, cache.component?.className)
        assertEquals(url, cache.getStringExtra(VideoCacheService.URL_EXTRA))
        assertEquals("song", cache.getStringExtra(VideoCacheService.FILENAME_EXTRA))
        assertEquals(Formats.WAV.name, cache.getStringExtra(VideoCacheService.FORMAT_EXTRA))
        // Confirming closes the dialog.
        compose.onNodeWithText("Cache the stream").assertDoesNotExist()
    }

    @Test
    fun theUrlFieldStartsTheStreamService() {
        openPlayingScreen()
        // The first text field is the URL field; a short youtu.be link is entered.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("https://youtu.be/abcdefghijk")
        compose.onNodeWithText("Play").performClick()

        val stream = shadowOf(application).nextStartedService
        assertEquals(StreamService::class.java.name, stream.component?.className)
        // Only the video id at the end is checked, so the form of the link the service receives
        // may differ from what was typed.
        assertTrue(stream.getStringExtra(StreamService.URL_EXTRA)!!.endsWith("abcdefghijk"))
    }
}
