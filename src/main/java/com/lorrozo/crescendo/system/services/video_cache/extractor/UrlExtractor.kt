package com.lorrozo.crescendo.system.services.video_cache.extractor

import com.lorrozo.yt_url_extractor_kt.YtVideo
import com.lorrozo.yt_url_extractor_kt.extractVideo

/** Finds a video's media address and details */
class UrlExtractor {
    /**
     * Failures come back inside the Result. VideoCacheService maps NO_CONNECTION to
     * ConnectionLost.
     */
    suspend fun extract(url: String): Result<YtVideo> = extractVideo(url)
}
