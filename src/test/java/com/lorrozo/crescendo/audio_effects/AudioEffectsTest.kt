/*
 * Checks audio effects from two sides. The first test toggles the switch on the audio effects tab
 * and waits for the stored flag. The second seeds a playlist and a stored speed and pitch, starts
 * TrackService directly, and watches its player's parameters follow the enabled flag. Both tests
 * use the StorageRepository taken from the global Koin context, so a value written here is the one
 * the activity and the service read.
 */
package com.lorrozo.crescendo.audio_effects

import android.content.Intent
import android.os.Environment
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.media3.common.PlaybackParameters
import androidx.test.core.app.ActivityScenario
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.areAudioEffectsEnabledFlow
import com.lorrozo.crescendo.data.properties.storeAudioEffectsEnabled
import com.lorrozo.crescendo.data.properties.storePitch
import com.lorrozo.crescendo.data.properties.storeSpeed
import com.lorrozo.crescendo.domain.interactor.tracks.TrackServiceStart
import com.lorrozo.crescendo.domain.repositories.CurrentPlaylistRepository
import com.lorrozo.crescendo.generateAudio
import com.lorrozo.crescendo.runUntil
import com.lorrozo.crescendo.main.MainActivity
import com.lorrozo.crescendo.system.services.track.TrackService
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AudioEffectsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resolved from the global Koin context, so writes here reach the same storage the app reads.
     */
    private val storage = GlobalContext.get().get<StorageRepository>()

    @Test
    fun theSwitchStoresTheNewStateAndShowsIt() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Requiring the Tab role as well as the text selects the tab and not another node with
            // the same label.
            compose.onNode(hasText("Audio effects") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
                .performClick()
            // assertIsOff checks that effects are off by default before the click.
            compose.onNode(isToggleable()).assertIsOff().performClick()

            // The stored flag is polled because the click's write completes asynchronously; only
            // then is the switch expected on.
            compose.waitUntil { runBlocking { storage.areAudioEffectsEnabledFlow.first() } }
            compose.onNode(isToggleable()).assertIsOn()
        }
    }

    @Test
    fun thePlayingPlayerFollowsTheStoredSpeedAndPitchWhileEffectsAreEnabled() {
        val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        // 30 seconds of audio keeps the track playing through both waits below; the .wav name
        // makes ffmpeg write WAV.
        val file = generateAudio(File(music, "tone.wav"), "Tone", "Tester", 30)
        runBlocking {
            // join waits until the playlist is replaced, so the service started below finds the
            // track.
            GlobalContext.get().get<CurrentPlaylistRepository>()
                .replacePlaylistAsync(listOf(Track(1, "Tone", "Tester", "", file.path, 30_000, "tone", 0, 0))).join()
            storage.storeSpeed(1.5f)
            storage.storePitch(1.2f)
            storage.storeAudioEffectsEnabled(true)
        }
        // The start mode is passed by enum name, as the service reads it from a string extra.
        val intent = Intent().putExtra(TrackService.START_EXTRA, TrackServiceStart.NEW_TRACK.name)
        val service = Robolectric.buildService(TrackService::class.java, intent).create().startCommand(0, 1)
        val player = service.get().player

        // Speed 1.5 and pitch 1.2 are the stored values, so the running player has to apply both
        // once effects are enabled.
        runUntil { player.isPlaying && player.playbackParameters == PlaybackParameters(1.5f, 1.2f) }
        runBlocking { storage.storeAudioEffectsEnabled(false) }
        // After the flag is cleared the player has to return to DEFAULT, which is speed 1 and
        // pitch 1, while still running.
        runUntil { player.playbackParameters == PlaybackParameters.DEFAULT }
        // Destroying the service releases its player.
        service.destroy()
    }

}
