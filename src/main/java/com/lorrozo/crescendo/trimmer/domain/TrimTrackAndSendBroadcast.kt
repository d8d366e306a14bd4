package com.lorrozo.crescendo.trimmer.domain

import android.content.Context
import android.content.Intent
import android.os.Environment
import com.lorrozo.crescendo.core.common.caching.Formats
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.core.common.trimming.FadeDurations
import com.lorrozo.crescendo.core.common.trimming.PitchAndSpeed
import com.lorrozo.crescendo.core.common.trimming.TrimRange
import com.lorrozo.crescendo.core.media.files.runFfmpeg
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ws.schild.jave.MultimediaObject

/** Broadcast when a trim ends; its IS_TRIMMED_EXTRA tells whether the file was written */
const val TRACK_TRIMMED_ACTION = "com.lorrozo.crescendo.trimmer.TRACK_TRIMMED"
/**
 * The key of the Boolean extra carried by TRACK_TRIMMED_ACTION.
 */
const val IS_TRIMMED_EXTRA = "is_trimmed"

/**
 * Cuts [timeRange] out of [track], plays it at the pitch and speed factors, fades it in and out,
 * and writes it with FFmpeg as [format] to outputFilename in the device's music folder; then
 * broadcasts whether that worked. A failed trim leaves no file behind.
 */
suspend fun trimTrackAndSendBroadcast(
    context: Context,
    track: Track,
    outputFilename: String,
    format: Formats,
    timeRange: TrimRange,
    pitchAndSpeed: PitchAndSpeed,
    fadeDurations: FadeDurations,
) = withContext(Dispatchers.IO) {
    // The file goes to the public music folder, named as given with the format's name in lower
    // case: "clip" and a format named WAV give clip.wav.
    val musicFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
    // mkdirs makes sure the folder exists before FFmpeg writes into it; a folder that already
    // exists is fine.
    val output = File(musicFolder.apply { mkdirs() }, "$outputFilename.${format.name.lowercase()}")

    // Any exception, including one from reading the sample rate, counts as a failed trim.
    val isTrimmed = runCatching {
        val filters = audioFilters(track, timeRange, pitchAndSpeed, fadeDurations)
        // With -ss and -t before -i, FFmpeg seeks in the input and reads only the range's length.
        // -y overwrites a file of the same name, -vn drops video streams such as cover art, and
        // -af is passed only when there is a filter.
        runFfmpeg(
            "-y", "-ss", "${timeRange.startMillis}ms", "-t", "${timeRange.lengthMillis}ms",
            "-i", track.path,
            *(if (filters.isEmpty()) arrayOf() else arrayOf("-af", filters)),
            "-vn", output.path,
        )
    }.getOrDefault(false)

    // Removes whatever a failed run wrote.
    if (!isTrimmed) output.delete()
    // setPackage limits the broadcast to this app's receivers.
    context.sendBroadcast(
        Intent(TRACK_TRIMMED_ACTION)
            .setPackage(context.packageName)
            .putExtra(IS_TRIMMED_EXTRA, isTrimmed)
    )
}

/**
 * The pitch is changed by resampling, which changes the tempo too, so the tempo filters set it
 * back to the speed; the fades apply to the result, whose length is the range's over the speed.
 */
private fun audioFilters(
    track: Track,
    timeRange: TrimRange,
    pitchAndSpeed: PitchAndSpeed,
    fadeDurations: FadeDurations,
) = buildList {
    val (pitch, speed) = pitchAndSpeed
    if (pitch != 1f) {
        // The sample rate is read from the file only when the pitch changes.
        val sampleRate = MultimediaObject(File(track.path)).info.audio.samplingRate
        // At 44100 Hz and pitch 2 this sets the rate to 88200, which plays an octave up and twice
        // as fast, then resamples back to 44100.
        add("asetrate=${sampleRate * pitch},aresample=$sampleRate")
    }
    // atempo takes factors from 0.5 on, so a slower tempo is a chain of them
    var tempo = speed / pitch
    while (tempo < 0.5f) {
        add("atempo=0.5")
        tempo /= 0.5f
    }
    if (tempo != 1f) add("atempo=$tempo")
    // The output's timestamps start at 0, since -ss seeks the input, so the fade-in starts at 0.
    if (fadeDurations.fadeInSecs > 0) add("afade=t=in:st=0:d=${fadeDurations.fadeInSecs}")
    if (fadeDurations.fadeOutSecs > 0) {
        // A 30000 ms range at speed 1.5 lasts 20 s; a 5 s fade-out then starts at 15.0.
        val outputSecs = timeRange.lengthMillis / 1000f / speed
        add("afade=t=out:st=${outputSecs - fadeDurations.fadeOutSecs}:d=${fadeDurations.fadeOutSecs}")
    }
}.joinToString(",")
