/*
 * Turns a video URL into a YtVideo by pulling out its eleven-character id, POSTing a player
 * request and reading playability, details and streaming data from the JSON answer. Every expected
 * failure becomes a YtFailure with a reason. An unrecognised id or an ERROR status means
 * unavailable, and an IOException means no connection. Any other status, or a video that is not
 * live and has no audio URL, means not playable. The network work runs on the IO dispatcher.
 */
package com.lorrozo.yt_url_extractor_kt

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

/** The id in a watch, short link or shorts URL of a video, or the URL itself when it is an id */
fun videoIdOf(url: String) =
    Regex("""(?:[?&]v=|youtu\.be/|/shorts/|/live/)([\w-]{11})""").find(url)?.groupValues?.get(1)
        ?: url.takeIf { it.matches(Regex("""[\w-]{11}""")) }

/**
 * Asks the player endpoint of the site at [siteUrl] for the video of [url]; fails with a
 * YtException saying why it can't be had. The site is by default the system property
 * crescendo.youtube.url, else the real one.
 */
suspend fun extractVideo(
    url: String,
    siteUrl: String = System.getProperty("crescendo.youtube.url") ?: "https://www.youtube.com",
): Result<YtVideo> = withContext(Dispatchers.IO) {
    // For example, a URL holding ?v= followed by eleven word or hyphen characters yields those
    // characters; otherwise the whole string must itself be such an id.
    val videoId = videoIdOf(url)
        ?: return@withContext YtFailure(YtException(YtException.Reason.UNAVAILABLE))
    val response = try {
        requestPlayer(siteUrl, videoId)
    } catch (e: IOException) {
        // Only an IOException maps to no connection; a JSON parse error propagates to the caller.
        return@withContext YtFailure(YtException(YtException.Reason.NO_CONNECTION))
    }

    val status = response["playabilityStatus"]?.jsonObject?.get("status")?.jsonPrimitive?.content
    // A missing status is null and so is not OK; it falls to NOT_PLAYABLE.
    if (status != "OK") {
        val reason = when (status) {
            "ERROR" -> YtException.Reason.UNAVAILABLE
            else -> YtException.Reason.NOT_PLAYABLE
        }
        return@withContext YtFailure(YtException(reason))
    }

    // getValue throws when videoDetails is absent, even after an OK status.
    val details = response.getValue("videoDetails").jsonObject
    val streamingData = response["streamingData"]?.jsonObject
    // Picks the audio format with the highest bitrate among those that carry a direct url; a
    // missing bitrate counts as 0.
    val audioUrl = streamingData?.get("adaptiveFormats")?.jsonArray
        ?.map { it.jsonObject }
        ?.filter { it.string("mimeType").orEmpty().startsWith("audio/") && it["url"] != null }
        ?.maxByOrNull { it["bitrate"]?.jsonPrimitive?.longOrNull ?: 0 }
        ?.string("url")
    val isLive = details["isLiveContent"]?.jsonPrimitive?.content == "true"
    // A live video may lack an audio URL because it is served through its manifests instead.
    if (audioUrl == null && !isLive) {
        return@withContext YtFailure(YtException(YtException.Reason.NOT_PLAYABLE))
    }

    Result.success(
        YtVideo(
            videoId = videoId,
            title = details.string("title").orEmpty(),
            author = details.string("author").orEmpty(),
            lengthSeconds = details.getValue("lengthSeconds").jsonPrimitive.long,
            isLive = isLive,
            thumbnails = details["thumbnail"]?.jsonObject?.get("thumbnails")?.jsonArray
                ?.map { it.jsonObject }
                ?.sortedByDescending { it["width"]?.jsonPrimitive?.longOrNull ?: 0 }
                ?.mapNotNull { it.string("url") }
                .orEmpty(),
            audioUrl = audioUrl,
            liveStreamManifests = LiveStreamManifests(
                streamingData?.string("dashManifestUrl"),
                streamingData?.string("hlsManifestUrl"),
            ).takeIf { isLive },
        )
    )
}

/**
 * Returns the content of the primitive at key, or null when the key is missing; it throws when the
 * value is not a primitive.
 */
private fun JsonObject.string(key: String) = get(key)?.jsonPrimitive?.content

/** POSTs the player request for [videoId] and parses the answer */
private fun requestPlayer(siteUrl: String, videoId: String): JsonObject {
    val connection = URL("$siteUrl/youtubei/v1/player").openConnection() as HttpURLConnection
    try {
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        val client = """{"client":{"clientName":"ANDROID","clientVersion":"19.09.37"}}"""
        val body = """{"videoId":"$videoId","context":$client}"""
        // Writing the body sends the request. Reading inputStream throws an IOException on an
        // error status, which extractVideo reports as no connection.
        connection.outputStream.use { it.write(body.toByteArray()) }
        val text = connection.inputStream.use { it.readBytes().decodeToString() }
        return Json.parseToJsonElement(text).jsonObject
    } finally {
        // The connection is released after both success and failure.
        connection.disconnect()
    }
}
