package com.lorrozo.crescendo.system.services.video_cache.cache

import android.os.Environment
import com.lorrozo.crescendo.core.common.caching.Formats
import com.lorrozo.crescendo.core.media.caching.CachingResult
import com.lorrozo.crescendo.core.media.files.MediaFile
import com.lorrozo.crescendo.core.media.files.runFfmpeg
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns downloaded media into the chosen format with FFmpeg, as a file in the device's music
 * folder; MP4 keeps the media's streams in an MP4 container, the others are audio files.
 */
class CacheManager {
    suspend fun convert(
        media: List<MediaFile>,
        filename: String,
        format: Formats,
    ): CachingResult = withContext(Dispatchers.IO) {
        // The public music folder, created if it does not exist.
        val musicFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
        // The extension is the lowercased format name, so "song" in MP3 becomes song.mp3.
        val output = File(musicFolder.apply { mkdirs() }, "$filename.${format.name.lowercase()}")
        // Every file becomes an input: two files give -i a -i b.
        val inputs = media.flatMap { listOf("-i", it.file.path) }.toTypedArray()
        val codec = when (format) {
            // -vn drops the video for the audio-only formats. MP4 keeps the video stream and
            // encodes the audio as AAC.
            Formats.MP3 -> arrayOf("-vn", "-c:a", "libmp3lame")
            Formats.WAV -> arrayOf("-vn", "-c:a", "pcm_s16le")
            Formats.AAC -> arrayOf("-vn", "-c:a", "aac")
            Formats.MP4 -> arrayOf("-c:a", "aac")
        }

        // -y overwrites an existing file with the same name. An exception counts as failure, and
        // any partial output is deleted.
        if (runCatching { runFfmpeg("-y", *inputs, *codec, output.path) }.getOrDefault(false)) {
            CachingResult.Cached(output)
        } else {
            output.delete()
            CachingResult.ConversionError
        }
    }
}
