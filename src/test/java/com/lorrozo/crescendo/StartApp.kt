/*
 * Starts the app's launcher activity under Robolectric against generated or supplied audio, waits
 * until the track list stops showing zero tracks, then captures the window as a PNG and prints
 * every text on screen. The steps have a fixed order: sample files are written first, then the
 * content provider is registered under MediaStore.AUTHORITY, and only then is the activity
 * launched, so its first query finds both the provider and the files. The screen is read only
 * after Compose reports idle.
 */
package com.lorrozo.crescendo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.lorrozo.crescendo.main.MainActivity
import java.io.File
import mediastore.MediaStoreAudioProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's start under Robolectric (README), not a test: launches the launcher activity with the
 * MediaStore stand-in over the folder crescendo.media.dir (by default, samples generated here),
 * saves a screenshot to target/screenshots/start.png and prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // Samples are written only when no folder is given through the property, so a supplied
        // folder is left as it is; two of the three share an artist.
        if (System.getProperty("crescendo.media.dir") == null) {
            val music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
            generateAudio(File(music, "morning.mp3"), "Morning Light", "Ada Brooks")
            generateAudio(File(music, "night.mp3"), "Night Drive", "Carl Mendes")
            generateAudio(File(music, "ocean.mp3"), "Ocean Waves", "Ada Brooks")
        }
        // Registered before the launch so the activity's first MediaStore query is answered by
        // this provider.
        Robolectric.setupContentProvider(MediaStoreAudioProvider::class.java, MediaStore.AUTHORITY)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // A timeout here is swallowed, so the screenshot and the text dump still happen when the
        // count stays at "Tracks: 0", for example with an empty folder.
        runCatching {
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Tracks: 0").fetchSemanticsNodes().isEmpty() }
        }
        compose.waitForIdle()

        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // The bitmap takes the decor view's laid-out size, which is known only after the waits
            // above.
            val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(image))
            File("target/screenshots/start.png").apply { parentFile?.mkdirs() }.outputStream()
                .use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Each node's Text holds a list, so the lists are flattened and one node can print several
        // lines.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
            .fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
            .forEach { println("screen: $it") }
    }
}
