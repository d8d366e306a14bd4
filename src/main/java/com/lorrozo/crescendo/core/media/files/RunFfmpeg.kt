package com.lorrozo.crescendo.core.media.files

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator

/** Runs FFmpeg (JAVE's build for this machine) with [args] and tells whether it succeeded */
fun runFfmpeg(vararg args: String) = DefaultFFMPEGLocator().createExecutor().use { ffmpeg ->
    (listOf("-hide_banner", "-loglevel", "error", "-nostdin") + args).forEach(ffmpeg::addArgument)
    ffmpeg.execute()
    // Stderr is read to its end, so FFmpeg has finished before its exit code is read.
    ffmpeg.errorStream.readBytes()
    ffmpeg.processExitCode == 0
}
