// Stand-in for the Amplituda waveform library, which no registry here serves: only the members the
// app calls, decoding with FFmpeg (JAVE) and computing the amplitudes itself.
package linc.com.amplituda

import android.content.Context
import ffmpeg.runFfmpeg
import java.io.File
import kotlin.math.abs

/** Decodes audio files into amplitudes, one per short frame */
class Amplituda(@Suppress("UNUSED_PARAMETER") context: Context) {
    /** Decodes the file at [path]; the outcome, amplitudes or failure, is in the output */
    fun processAudio(path: String) = AmplitudaProcessingOutput(runCatching { amplitudes(path) })

    private fun amplitudes(path: String): List<Int> {
        require(File(path).isFile) { "No audio file at $path" }
        val samples = runFfmpeg("-i", path, "-f", "s16le", "-ac", "1", "-ar", "$SAMPLE_RATE", "-")
        check(samples.isNotEmpty()) { "No audio in $path" }
        // Each frame's amplitude is its loudest sample, from 0 to 100
        return (samples.indices step 2)
            .map { (samples[it + 1].toInt() shl 8) or (samples[it].toInt() and 0xFF) }
            .chunked(FRAME_SAMPLES)
            .map { frame -> frame.maxOf { abs(it) } * 100 / 32768 }
    }

    private companion object {
        const val SAMPLE_RATE = 8000
        /** 50 ms */
        const val FRAME_SAMPLES = SAMPLE_RATE / 20
    }
}
