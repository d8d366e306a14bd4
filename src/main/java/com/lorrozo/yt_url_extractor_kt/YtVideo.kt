package com.lorrozo.yt_url_extractor_kt

/**
 * A video as its player endpoint describes it: [audioUrl] is its best audio stream (null for a
 * live video, which has [liveStreamManifests] instead), [thumbnails] are the largest first.
 */
data class YtVideo(
    val videoId: String,
    val title: String,
    val author: String,
    val lengthSeconds: Long,
    val isLive: Boolean,
    val thumbnails: List<String>,
    val audioUrl: String?,
    val liveStreamManifests: LiveStreamManifests?,
)
