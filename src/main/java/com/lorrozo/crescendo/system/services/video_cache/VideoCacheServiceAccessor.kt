package com.lorrozo.crescendo.system.services.video_cache

import android.content.Context
import android.content.Intent
import com.lorrozo.crescendo.core.common.caching.Formats

/** What the cache dialog calls */
class VideoCacheServiceAccessor(private val context: Context) {
    /**
     * Caches the video at [url] as [filename] in [format]: starts VideoCacheService with it, which
     * queues it behind the videos it is caching when it runs.
     */
    fun cache(url: String, filename: String, format: Formats) {
        // Each call sends a start command. A running service queues the video behind the others.
        // The format travels by name.
        context.startService(
            Intent(context, VideoCacheService::class.java)
                .putExtra(VideoCacheService.URL_EXTRA, url)
                .putExtra(VideoCacheService.FILENAME_EXTRA, filename)
                .putExtra(VideoCacheService.FORMAT_EXTRA, format.name)
        )
    }
}
