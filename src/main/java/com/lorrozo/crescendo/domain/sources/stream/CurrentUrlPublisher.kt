package com.lorrozo.crescendo.domain.sources.stream

/**
 * Stores the URL of the current stream; null clears it.
 */
interface CurrentUrlPublisher {
    /**
     * While the URL is null, the cache dialog's confirm button stays disabled.
     */
    suspend fun setCurrentUrl(url: String?)
}
