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

/**
 * The file's tags, by lower-case name: the container's, together with those of its first audio
 * stream (where Ogg keeps them), the container's winning where both have a name
 */
fun tagsOf(file: File): Map<String, String> = metadataOf(file, "-map_metadata", "0:s:a:0") + metadataOf(file)

/** The tags that FFmpeg writes in its metadata format for [file] with [options] */
private fun metadataOf(file: File, vararg options: String) = runFfmpeg("-i", file.path, *options, "-f", "ffmetadata", "-")
    .decodeToString()
    .lines()
    .filter { '=' in it && !it.startsWith(';') }
    .associate { line ->
        // a backslash escapes the character after it
        line.substringBefore('=').lowercase() to
            line.substringAfter('=').replace(Regex("""\\(.)"""), "$1")
    }
