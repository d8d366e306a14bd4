// Stand-in for YouTube, which can't be reached here: a small HTTP server on this machine's loopback
// that answers the player endpoint the app's extractor asks, computing each answer from the media
// files of a folder. A video's file is the one named by its id (any extension); its tags give the
// title, the artist the author, and "live=1" marks a live video; FFmpeg gives its duration and its
// attached picture, the cover. It serves those files and covers too. Unknown ids are unavailable.
package youtube

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import ffmpeg.runFfmpeg
import ffmpeg.tagsOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import ws.schild.jave.MultimediaObject

class YouTubeStubServer(private val folder: File, port: Int = 0) {
    private val server = HttpServer
        .create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        .apply { executor = Executors.newCachedThreadPool() }

    /** The site's address, for the app's setting crescendo.youtube.url */
    val url get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        server.createContext("/youtubei/v1/player") { exchange ->
            val request = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString())
            val videoId = request.jsonObject["videoId"]?.jsonPrimitive?.content.orEmpty()
            val answer = videoFile(videoId)?.let { player(videoId, it) } ?: buildJsonObject {
                putJsonObject("playabilityStatus") {
                    put("status", "ERROR")
                    put("reason", "Video unavailable")
                }
            }
            exchange.reply(200, "application/json", answer.toString().toByteArray())
        }
        server.createContext("/media/") { exchange ->
            val file = videoFile(exchange.requestURI.path.removePrefix("/media/"))
            if (file == null) exchange.reply(404, "text/plain", byteArrayOf())
            else exchange.reply(200, mimeType(file), file.readBytes())
        }
        server.createContext("/cover/") { exchange ->
            val cover = videoFile(exchange.requestURI.path.removePrefix("/cover/"))?.let { file ->
                val args = arrayOf("-an", "-frames:v", "1", "-c:v", "png", "-f", "image2pipe", "-")
                runCatching { runFfmpeg("-i", file.path, *args) }.getOrNull()
                    ?.takeIf { it.isNotEmpty() }
            }
            if (cover == null) exchange.reply(404, "text/plain", byteArrayOf())
            else exchange.reply(200, "image/png", cover)
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun videoFile(videoId: String) =
        folder.listFiles().orEmpty().firstOrNull { it.isFile && it.nameWithoutExtension == videoId }

    private fun mimeType(file: File) = when (file.extension.lowercase()) {
        "mp3" -> "audio/mpeg"
        "m4a", "mp4" -> "audio/mp4"
        else -> "audio/${file.extension.lowercase()}"
    }

    /** The player endpoint's answer for the video in [file] */
    private fun player(videoId: String, file: File): JsonObject {
        val tags = tagsOf(file)
        val durationMillis = MultimediaObject(file).info.duration
        val isLive = tags["live"] == "1"
        return buildJsonObject {
            putJsonObject("playabilityStatus") { put("status", "OK") }
            putJsonObject("videoDetails") {
                put("videoId", videoId)
                put("title", tags["title"] ?: videoId)
                put("author", tags["artist"] ?: "")
                put("lengthSeconds", (durationMillis / 1000).toString())
                put("isLiveContent", isLive)
                putJsonObject("thumbnail") {
                    putJsonArray("thumbnails") {
                        // One thumbnail with only a url, unlike YouTube, which lists several
                        // sizes, each with width and height.
                        add(buildJsonObject { put("url", "$url/cover/$videoId") })
                    }
                }
            }
            putJsonObject("streamingData") {
                // The manifest address serves the file itself, unlike YouTube, where it gives an
                // HLS playlist.
                if (isLive) put("hlsManifestUrl", "$url/media/$videoId")
                else putJsonArray("adaptiveFormats") {
                    // A single audio format, unlike YouTube, which lists several audio and video
                    // formats.
                    add(buildJsonObject {
                        put("url", "$url/media/$videoId")
                        put("mimeType", mimeType(file))
                        put("bitrate", file.length() * 8000 / durationMillis.coerceAtLeast(1))
                        put("contentLength", file.length().toString())
                    })
                }
            }
        }
    }

    private fun HttpExchange.reply(status: Int, contentType: String, body: ByteArray) {
        responseHeaders.add("Content-Type", contentType)
        sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        responseBody.use { it.write(body) }
    }
}

/** Runs the stand-in on its own: arguments are the media folder and the port (default 8080) */
fun main(args: Array<String>) {
    val server = YouTubeStubServer(File(args[0]), args.getOrNull(1)?.toInt() ?: 8080).start()
    println("YouTube stand-in at ${server.url}")
}
