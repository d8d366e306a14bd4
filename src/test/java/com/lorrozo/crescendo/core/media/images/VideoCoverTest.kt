/*
 * Checks the video cover loaders against image files in the cache directory. Each loader falls
 * back to the app thumbnail when the only cover path cannot be loaded. The first cover that does
 * load is the one used, scaled to the requested size.
 */
package com.lorrozo.crescendo.core.media.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.test.core.app.ApplicationProvider
import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** Coil hands work to the main thread, so the main looper runs on its own thread here */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class VideoCoverTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The target is 8x8 while the red cover is 4x4, so a width of 8 shows that the cover was
     * resized.
     */
    private val size = ImageSize(8, 8)
    /**
     * This file is never written, so loading it fails every time.
     */
    private val missingCover = File(context.cacheDir, "missing.png").path
    /**
     * Reference bitmap for the fallback, compared with sameAs.
     */
    private val thumbnail = getThumbnailBitmap(context)

    private fun metadata(vararg covers: String) =
        VideoMetadata("id", "title", "author", 1000, isLive = false, covers = covers.toList())

    /**
     * Writes a 4x4 PNG filled with red and returns its path.
     */
    private fun redCover() = File(context.cacheDir, "red.png").apply {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    @Test
    fun everyLoaderFallsBackToTheThumbnailWhenNoCoverLoads() = runBlocking {
        val noCover = metadata(missingCover)

        val drawable = getVideoCoverAsync(noCover, context, size).await() as BitmapDrawable
        // The builder is invoked with runBlocking's scope and awaited there.
        val bitmap = VideoCoverBitmapAsyncBuilder(noCover, context, size, VideoCoverBlockingCallback)
            .invoke(this).await()
        val (_, paletteBitmap) = VideoCoverBitmapWithPaletteAsyncBuilder(
            noCover, context, size, VideoCoverBitmapWithPaletteAsyncCallback,
        ).invoke(this).await()

        assertTrue(drawable.bitmap.sameAs(thumbnail))
        assertTrue(bitmap.sameAs(thumbnail))
        assertTrue(paletteBitmap.sameAs(thumbnail))
    }

    @Test
    fun theFirstCoverThatLoadsIsResized() = runBlocking {
        // The missing cover comes first, so the red file is used only because the first one fails.
        val bitmap = getVideoCoverBitmapAsync(metadata(missingCover, redCover()), context, size)
            .await()

        assertEquals(8, bitmap.width)
        // A red pixel shows that the red file's content was loaded, not the thumbnail.
        assertEquals(Color.RED, bitmap.getPixel(0, 0))
    }
}
