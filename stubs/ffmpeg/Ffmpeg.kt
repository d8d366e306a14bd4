// Part of the stand-ins in stubs/: running FFmpeg (JAVE's build) for them.
package ffmpeg

import java.io.File
import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator

/** FFmpeg's standard output for [args]; throws when it fails */
fun runFfmpeg(vararg args: String): ByteArray = DefaultFFMPEGLocator().createExecutor().use { ffmpeg ->
    (listOf("-hide_banner", "-loglevel", "error", "-nostdin") + args).forEach(ffmpeg::addArgument)
    ffmpeg.execute()
    val output = ffmpeg.inputStream.readBytes()
    val error = ffmpeg.errorStream.readBytes().decodeToString()
    check(ffmpeg.processExitCode == 0) { "FFmpeg failed: $error" }
    output
}

/** The file's tags, by lower-case name, as FFmpeg writes them in its metadata format */
fun tagsOf(file: File): Map<String, String> = runFfmpeg("-i", file.path, "-f", "ffmetadata", "-")
    .decodeToString()
    .lines()
    .filter { '=' in it && !it.startsWith(';') }
    .associate { line ->
        // a backslash escapes the character after it
        line.substringBefore('=').lowercase() to
            line.substringAfter('=').replace(Regex("""\\(.)"""), "$1")
    }
