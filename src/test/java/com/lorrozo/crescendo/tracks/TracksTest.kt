/*
 * Drives the main screen's track list with Compose tests under Robolectric. Before each test three
 * tagged WAV files are written to the music folder and MediaStoreAudioProvider is registered under
 * MediaStore's authority, so the app's queries list them with their tags. MainActivity is then
 * launched, and setup waits until the screen reports three tracks. Tests act on Compose nodes and
 * check the screen pixels, the values the app stored in the Koin-provided repositories, and the
 * services and activities it started. Track services are built by hand from the started intents
 * and are destroyed after each test, before the scenario is closed.
 */
package com.lorrozo.crescendo.tracks

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lorrozo.crescendo.core.common.AudioStatus
import com.lorrozo.crescendo.core.common.tracks.TrackOrder
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.audioStatusFlow
import com.lorrozo.crescendo.data.properties.currentTrackIndexFlow
import com.lorrozo.crescendo.data.properties.trackOrderFlow
import com.lorrozo.crescendo.data.properties.storeTracksPlaybackPosition
import com.lorrozo.crescendo.domain.interactor.tracks.TrackServiceStart
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import com.lorrozo.crescendo.generateAudio
import com.lorrozo.crescendo.runUntil
import com.lorrozo.crescendo.main.MainActivity
import com.lorrozo.crescendo.main.TrimmerActivity
import com.lorrozo.crescendo.system.services.track.TrackService
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mediastore.MediaStoreAudioProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class TracksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Fetched from Koin's global context so the tests can read back what the app stored.
     */
    private val storage = GlobalContext.get().get<StorageRepository>()
    private val playlist = GlobalContext.get().get<CurrentPlaylistRepository>()
    private val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    /**
     * Listed in the on-screen default order, top to bottom; the descending-order test expects
     * exactly this list reversed.
     */
    private val titles = listOf("Morning Light", "Night Drive", "Ocean Waves")

    /** Players left playing would keep the next tests' main looper busy */
    private val services = mutableListOf<ServiceController<TrackService>>()

    private lateinit var scenario: ActivityScenario<MainActivity>

    /** A screen left open keeps the next tests' Compose from getting idle */
    @After
    fun stop() {
        // Destroying each hand-built service releases its player before the activity is closed.
        services.forEach { it.destroy() }
        scenario.close()
    }

    @Before
    fun start() {
        generateAudio(File(music, "morning.wav"), titles[0], "Ada Brooks", 60)
        generateAudio(File(music, "night.wav"), titles[1], "Carl Mendes", 60)
        generateAudio(File(music, "ocean.wav"), titles[2], "Ada Brooks", 60)
        // The provider reads the folder again on every query, so the files written just above are
        // what the list loads.
        Robolectric.setupContentProvider(MediaStoreAudioProvider::class.java, MediaStore.AUTHORITY)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waits up to 20 s for the "Tracks: 3" header; every test assumes the full list is already
        // shown.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Tracks: 3").fetchSemanticsNodes().isNotEmpty() }
    }

    /** The shown track titles, top to bottom */
    private fun shownTitles() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        .filter { it in titles }


    @Test
    fun showsTheTracksAndTheSearchNarrowsThem() {
        // By default the tracks come sorted by ascending title, which matches the order of titles.
        assertEquals(titles, shownTitles())

        // "ada" appears in no title, only in the artist of the first and third tracks, so the two
        // remaining rows show that the search also matches artists and ignores case.
        compose.onNode(hasSetTextAction()).performTextInput("ada")

        compose.waitUntil { shownTitles().size == 2 }
        assertEquals(listOf("Morning Light", "Ocean Waves"), shownTitles())
    }

    @Test
    fun aPullShowsTheRefreshIndicatorOverTheSearchBar() {
        // Draws the whole decor view into a bitmap on the activity's thread, so pixels can be
        // compared before and after the pull.
        fun screen(): Bitmap {
            lateinit var image: Bitmap
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(image))
            }
            return image
        }
        // a point beside the indicator's spinner, on the search bar's bottom outline
        compose.waitForIdle()
        val before = screen()
        // 16 dp to the right of the horizontal centre, e.g. x = 160 + 16 = 176 px on a 320 px wide
        // screen at density 1.
        val x = before.width / 2 + (16 * application.resources.displayMetrics.density).toInt()
        // Scans rows 20 to 99 for the first pixel whose colour differs from row 20's, taken as the
        // outline's row; first() throws if no row differs.
        val outlineY = (20 until 100).first { before.getPixel(x, it) != before.getPixel(x, 20) }

        // a pull, held, brings the indicator's disc down over that outline
        compose.onNodeWithText("Morning Light").performTouchInput { down(center); moveBy(Offset(0f, 170.dp.toPx())) }

        // Once the indicator's disc covers the outline, that pixel shows the app background
        // colour.
        assertEquals(application.getColor(R.color.crescendo_background), screen().getPixel(x, outlineY))
    }

    @Test
    fun anOrderChosenInTheSpinnerReordersTheTracksAndIsStored() {
        // Opens the order spinner on its current "By title" label, then picks the descending
        // direction.
        compose.onNodeWithText("By title").performClick()
        compose.onNodeWithText("By descending").performClick()

        // Descending by title gives Ocean Waves, Night Drive, Morning Light, and the stored order
        // must match.
        compose.waitUntil { shownTitles() == titles.reversed() }
        val order = runBlocking { storage.trackOrderFlow.first() }
        assertEquals(TrackOrder(TrackOrder.TrackContentOrder.TITLE, TrackOrder.TrackOrderType.DESC), order)
    }

    @Test
    fun tappingATrackPlaysTheListFromItAndTappingItAgainResumes() {
        // Takes (and so consumes) the next started intent and builds a TrackService from it,
        // registering it for destruction after the test; create and startCommand deliver the
        // intent as the system would.
        fun startedService(): TrackService {
            val intent = shadowOf(application).nextStartedService
            return Robolectric.buildService(TrackService::class.java, intent).also { services += it }
                .create().startCommand(0, 1).get()
        }

        compose.onNodeWithText("Night Drive").performClick()
        // peek leaves the intent queued, so the check below and startedService later both see the
        // same intent.
        compose.waitUntil { shadowOf(application).peekNextStartedService() != null }
        assertEquals(
            TrackServiceStart.NEW_TRACK.name,
            shadowOf(application).peekNextStartedService().getStringExtra(TrackService.START_EXTRA),
        )
        // The tap stores state before any service runs: status PLAYING, all three tracks as the
        // playlist, and index 1 for the tapped second row.
        runBlocking {
            assertEquals(AudioStatus.PLAYING, storage.audioStatusFlow.first())
            assertEquals(titles, playlist.tracksFlow.first().map { it.title })
            assertEquals(1, storage.currentTrackIndexFlow.first())
        }
        val player = startedService().player
        runUntil { player.isPlaying }
        // The player must be loaded with the tapped track's file, not the first one in the list.
        assertEquals(File(music, "night.wav").path, player.currentMediaItem?.localConfiguration?.uri?.path)

        // A stored 1500 ms position makes the second tap on the same track a resume, so the new
        // service's player must start at that point or later.
        runBlocking { storage.storeTracksPlaybackPosition(1500) }
        compose.onNodeWithText("Night Drive").performClick()
        compose.waitUntil { shadowOf(application).peekNextStartedService() != null }
        val resumed = startedService().player
        runUntil { resumed.isPlaying }
        assertTrue(resumed.currentPosition >= 1500)
    }

    @Test
    fun theMenuAddsToThePlaylistAndOpensTheTrimmer() {
        // The node described by the track's title opens that track's menu.
        compose.onNodeWithContentDescription("Ocean Waves").performClick()
        compose.onNodeWithText("Add to the current playlist").performClick()
        // Passes only once the current playlist holds exactly this one track.
        compose.waitUntil { runBlocking { playlist.tracksFlow.first().map { it.title } } == listOf("Ocean Waves") }

        compose.onNodeWithText("Trim").performClick()

        // nextStartedActivity consumes the intent; the trimmer must receive the track's file path
        // in PATH_EXTRA.
        val trimmer: Intent = shadowOf(application).nextStartedActivity
        assertEquals(TrimmerActivity::class.java.name, trimmer.component?.className)
        assertEquals(File(music, "ocean.wav").path, trimmer.getStringExtra(TrimmerActivity.PATH_EXTRA))
    }
}
