/*
 * Tests the trimmer screen and the trimming function behind it under Robolectric. openTrimmer
 * registers the media provider and launches TrimmerActivity with a file path. It then fetches the
 * activity's Koin view model and waits until the track is loaded and zoomed. Tests drag the
 * borders and set sliders through Compose, read positions straight from the view model's state,
 * save through the dialog and measure the saved file's duration. A successful save is reported by
 * a toast; trimTrackAndSendBroadcast reports a failure through a broadcast carrying
 * IS_TRIMMED_EXTRA.
 */
package com.lorrozo.crescendo.trimmer

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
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
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.lorrozo.crescendo.core.common.caching.Formats
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.core.common.trimming.FadeDurations
import com.lorrozo.crescendo.core.common.trimming.PitchAndSpeed
import com.lorrozo.crescendo.core.common.trimming.TrimRange
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.amplitudesFlow
import com.lorrozo.crescendo.durationMillis
import com.lorrozo.crescendo.generateAudio
import com.lorrozo.crescendo.main.TrimmerActivity
import com.lorrozo.crescendo.runUntil
import com.lorrozo.crescendo.trimmer.domain.IS_TRIMMED_EXTRA
import com.lorrozo.crescendo.trimmer.domain.trimTrackAndSendBroadcast
import com.lorrozo.crescendo.trimmer.presentation.TrimmerViewModel
import java.io.File
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mediastore.MediaStoreAudioProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TrimmerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    /**
     * A fresh file is written into the music folder for every test instance and is the default
     * track that openTrimmer opens.
     */
    private val track = generateAudio(File(music, "sine.mp3"), "Sine Tone", "Tester")

    /**
     * Nullable so close() also works in tests that never open the screen, such as the broadcast
     * test.
     */
    private var scenario: ActivityScenario<TrimmerActivity>? = null

    /** A screen left open keeps the next tests' Compose from getting idle */
    @After
    fun close() {
        scenario?.close()
    }

    private fun openTrimmer(file: File = track): TrimmerViewModel {
        // Registered before launch, so the activity's MediaStore queries list the audio files in
        // the music folder.
        Robolectric.setupContentProvider(MediaStoreAudioProvider::class.java, MediaStore.AUTHORITY)
        val intent = Intent(context, TrimmerActivity::class.java)
            .putExtra(TrimmerActivity.PATH_EXTRA, file.path)
        lateinit var viewModel: TrimmerViewModel
        scenario = ActivityScenario.launch<TrimmerActivity>(intent)
            .onActivity { viewModel = it.getViewModel() }
        // the borders can be dragged once the screen has taken the track and drawn its waveform at
        // its zoom: the test tracks are wider than the screen
        compose.waitUntil(10_000) { viewModel.endPosInMillisState.value > 0 && viewModel.zoomStepsState.value > 0 }
        return viewModel
    }

    @Test
    fun showsTheTrackAndLoadsItsAmplitudes() {
        val viewModel = openTrimmer()
        val storage = GlobalContext.get().get<StorageRepository>()

        compose.onNodeWithText("Sine Tone").assertExists()
        compose.onNodeWithText("Tester").assertExists()
        // Decoding runs in the background; the test waits up to 10 s for the amplitudes to be
        // stored.
        compose.waitUntil(10_000) { runBlocking { storage.amplitudesFlow.first().isNotEmpty() } }

        // amplitudes that come after the screen's width, as a long track's do, set the zoom steps:
        // 10 s of them need two
        runBlocking { viewModel.setAmplitudes(List(200) { 50 }.toImmutableList()) }
        compose.waitUntil { viewModel.zoomStepsState.value == 2 }
    }

    @Test
    fun savesTheRangeWithItsFadeAndSpeed() {
        val viewModel = openTrimmer()
        // Dragging the start border 100 px to the right leaves a start position above zero, which
        // is asserted below.
        compose.onNodeWithContentDescription("Start time").performTouchInput { swipeRight(centerX, centerX + 100) }
        val sliders = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
        // The first slider on screen is taken as the fade-in; progress 1 gives the fade-in of 1 s
        // asserted below, so this depends on the sliders' order in the tree.
        compose.onAllNodes(sliders).onFirst().performSemanticsAction(SemanticsActions.SetProgress) { it(1f) }
        // The expected length of the saved file, e.g. an end of 4000 and a start of 1200 give 2800
        // ms.
        val rangeMillis = viewModel.endPosInMillisState.value - viewModel.startPosInMillisState.value

        // Each format is saved from the same range, and each file's duration must be within 100 ms
        // of that range.
        for (format in listOf("WAV", "MP3")) {
            assertEquals(rangeMillis.toDouble(), durationMillis(save(format)).toDouble(), 100.0)
        }
        assertTrue(viewModel.startPosInMillisState.value > 0)
        assertEquals(1L, viewModel.fadeInSecsState.value)

        // the range is cut from the source, then played at the speed
        compose.onNodeWithText("Pitch / Speed").performClick()
        // The last slider is taken as the speed; at 2 the range plays in half the time, e.g. 2800
        // ms becomes 1400 ms, with 150 ms of tolerance.
        compose.onAllNodes(sliders).onLast().performSemanticsAction(SemanticsActions.SetProgress) { it(2f) }
        assertEquals(rangeMillis / 2.0, durationMillis(save("WAV")).toDouble(), 150.0)
    }

    /** Saves the range as "cut" in [format] through the save dialog; the file, once it is trimmed */
    private fun save(format: String): File {
        // The save dialog's Trim button stays disabled until a file name has been typed.
        compose.onNodeWithContentDescription("Save").performClick()
        compose.onNodeWithText("Trim").assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("cut")
        // Clicking the format field, which shows MP3, opens its menu; the last node with the
        // wanted text is then the menu entry, because with MP3 the field shows the same text.
        compose.onNodeWithText("MP3").performClick()
        compose.onAllNodesWithText(format).onLast().performClick()
        compose.onNodeWithText("Trim").assertIsEnabled().performClick()

        // The toast is posted on the main looper, so each check idles that looper first; the wait
        // is up to 20 s.
        compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast() != null
        }
        assertEquals("The track is trimmed", ShadowToast.getTextOfLatestToast())
        // Cleared so that the next save waits for its own toast and not this one.
        ShadowToast.reset()
        // The saved file's extension is the lower-cased format name, e.g. "WAV" gives cut.wav.
        return File(music, "cut.${format.lowercase()}")
    }

    @Test
    fun previewsTheRangeFromTheStartBorderUntilItsEnd() {
        val viewModel = openTrimmer(generateAudio(File(music, "sine.wav"), "Sine Tone", "Tester", 10))
        // the audio written once the start border moves, some of it while the preview is paused:
        // under Robolectric the player takes it at once
        var playedMillis = 0.0
        // Sums the duration of every buffer written: bytes × 1000 / (sample rate × frame size),
        // e.g. 88200 bytes at 44100 Hz with 2-byte frames is 1000 ms.
        ShadowAudioTrack.addAudioDataListener { _, data, format ->
            playedMillis += data.size * 1000.0 / (format.sampleRate * format.frameSizeInBytes)
        }
        // Both borders move inwards, so the previewed range starts after zero and ends before the
        // track does.
        compose.onNodeWithContentDescription("End time").performTouchInput { swipeLeft(centerX, centerX - 100) }
        compose.onNodeWithContentDescription("Start time").performTouchInput { swipeRight(centerX, centerX + 100) }
        compose.waitForIdle()
        val start = viewModel.startPosInMillisState.value
        val end = viewModel.endPosInMillisState.value
        // Before playback, the playback position follows the start border.
        assertEquals(start, viewModel.playbackPosInMillisState.value)

        compose.onNodeWithContentDescription("Play").assertIsEnabled().performClick()
        // Idles Compose on each check, so the preview keeps advancing until its task reports that
        // it has finished.
        runUntil {
            compose.waitForIdle()
            viewModel.isPlaybackTaskFinishedState.value
        }
        // At least the selected range's worth of audio must have been written; more is allowed,
        // since audio written while paused is counted too.
        assertTrue(playedMillis >= end - start)
        assertFalse(viewModel.isPlayingState.value)
        // When the preview ends, playback stops and the position returns to the start border, with
        // the Play button shown again.
        assertEquals(start, viewModel.playbackPosInMillisState.value)
        compose.onNodeWithContentDescription("Play").assertExists()
    }

    @Test
    fun anUnreadableSourceEndsInTheErrorBroadcast() = runBlocking {
        // Points at a path that does not exist, so reading the source fails.
        val unreadable = Track(1, "No", "One", "None", "${track.path}.missing", 1000, "x", 0, 0)

        // Called directly, without the screen, to reach the failure path.
        trimTrackAndSendBroadcast(
            context, unreadable, "broken", Formats.WAV, TrimRange(0, 500),
            PitchAndSpeed(1f, 1f), FadeDurations(0, 0),
        )

        // The default of true makes the assertion fail if the extra is missing, so only an
        // explicit false passes.
        val outcome = shadowOf(context as android.app.Application).broadcastIntents.last()
        assertFalse(outcome.getBooleanExtra(IS_TRIMMED_EXTRA, true))
        // A failed trim must leave no output file behind.
        assertFalse(File(music, "broken.wav").exists())
    }
}
