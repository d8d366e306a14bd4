package com.lorrozo.crescendo.system.services.stream.extractor

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import com.lorrozo.yt_url_extractor_kt.YtVideo
import com.lorrozo.yt_url_extractor_kt.extractVideo

/**
 * Finds a video's audio stream and metadata.
 */
class UrlExtractor {
    /** The video of [url] with its metadata, or the YtException saying why it can't be had */
    suspend fun extract(url: String): Result<Pair<YtVideo, VideoMetadata>> =
        extractVideo(url).map { video ->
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
