package com.lorrozo.crescendo.system.services.video_cache.files

import com.lorrozo.crescendo.core.common.caching.Formats

/** A video to cache: its URL, and the name and format of the file to write */
data class CacheRequest(val url: String, val filename: String, val format: Formats)
