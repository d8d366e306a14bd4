package com.lorrozo.crescendo.system.services.stream.extractor

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import com.lorrozo.yt_url_extractor_kt.YtVideo
import com.lorrozo.yt_url_extractor_kt.extractVideo

/**
 * Finds a video's audio stream and metadata. The site asked is the system property
 * crescendo.youtube.url, by default the real one.
 */
class UrlExtractor {
    private val siteUrl get() = System.getProperty("crescendo.youtube.url") ?: "https://www.youtube.com"

    /** The video of [url] with its metadata, or the YtException saying why it can't be had */
    suspend fun extract(url: String): Result<Pair<YtVideo, VideoMetadata>> =
        extractVideo(url, siteUrl).map { video ->
            video to VideoMetadata(
                videoId = video.videoId,
                title = video.title,
                author = video.author,
                durationMillis = video.lengthSeconds * 1000,
                isLive = video.isLive,
                covers = video.thumbnails,
            )
        }
}
