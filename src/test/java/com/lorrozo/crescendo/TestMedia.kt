/*
 * Test helpers that write tagged audio files by running the FFmpeg binary located by JAVE, and
 * that read a file's duration back.
 */
package com.lorrozo.crescendo

import java.io.File
import ws.schild.jave.MultimediaObject
import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator

/** Writes a sine tone of [seconds] with these tags to [file], in the format its name gives */
fun generateAudio(
    file: File,
    title: String,
    artist: String,
    seconds: Int = 4,
    vararg tags: String,
): File =
    file.apply {
        parentFile?.mkdirs()
        // The executor is closed by use; -y overwrites an existing file, -nostdin keeps ffmpeg
        // from reading input, and each extra tag is a "key=value" string placed after its own
        // -metadata.
        DefaultFFMPEGLocator().createExecutor().use { ffmpeg ->
            listOf(
                "-y", "-nostdin", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=$seconds", "-metadata", "title=$title",
                "-metadata", "artist=$artist",
            ).plus(tags.flatMap { listOf("-metadata", it) }).plus(path).forEach(ffmpeg::addArgument)
            ffmpeg.execute()
            // The error output is read to its end before the exit code is checked.
            ffmpeg.errorStream.readBytes()
            check(ffmpeg.processExitCode == 0) { "FFmpeg could not write $file" }
        }
    }

/**
 * Returns the duration JAVE reports for the file, in milliseconds.
 */
fun durationMillis(file: File) = MultimediaObject(file).info.duration
