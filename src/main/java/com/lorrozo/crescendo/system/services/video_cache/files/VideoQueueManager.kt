package com.lorrozo.crescendo.system.services.video_cache.files

/** The videos waiting to be cached, first come first served */
class VideoQueueManager {
    /**
     * VideoCacheService uses this from the main thread only: onStartCommand adds, and the worker
     * in lifecycleScope takes.
     */
    private val queue = ArrayDeque<CacheRequest>()

    fun add(request: CacheRequest) = queue.addLast(request)

    /** The next video, removed from the queue; null when there is none */
    fun next() = queue.removeFirstOrNull()
}
