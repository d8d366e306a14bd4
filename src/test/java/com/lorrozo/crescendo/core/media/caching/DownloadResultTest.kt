/*
 * Checks the downloadResult block: bind unwraps a Success into its files, and the first
 * non-success result ends the block and becomes its result.
 */
package com.lorrozo.crescendo.core.media.caching

import com.lorrozo.crescendo.core.media.caching.CachingResult.DownloadResult
import com.lorrozo.crescendo.core.media.files.MediaFile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class DownloadResultTest {
    private val audio = listOf(MediaFile(File("audio.webm")))
    private val video = listOf(MediaFile(File("video.mp4")))

    @Test
    fun returnsSuccessOfTheBlocksFilesWhenEveryStepSucceeds() {
        val result = downloadResult {
            // Each bind returns a file list; the block's value is their concatenation, which
            // downloadResult wraps as Success(audio + video).
            DownloadResult.Success(audio).bind() + DownloadResult.Success(video).bind()
        }

        assertEquals(DownloadResult.Success(audio + video), result)
    }

    @Test
    fun returnsTheFirstNonSuccessResultAndStopsThere() {
        var isAfterFailureReached = false

        val result = downloadResult {
            DownloadResult.Success(audio).bind()
            // ConnectionLost ends the block here, so the flag stays false and Cancelled is never
            // bound.
            DownloadResult.ConnectionLost.bind()
            isAfterFailureReached = true
            DownloadResult.Cancelled.bind()
        }

        assertEquals(DownloadResult.ConnectionLost, result)
        assertFalse(isAfterFailureReached)
    }
}
