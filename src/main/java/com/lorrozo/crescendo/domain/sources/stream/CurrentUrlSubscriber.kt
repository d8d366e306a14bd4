package com.lorrozo.crescendo.domain.sources.stream

import kotlinx.coroutines.flow.Flow

/**
 * Emits the stored URL of the current stream, null before any stream.
 */
interface CurrentUrlSubscriber {
    /**
     * The cache dialog caches only a non-null URL from this flow.
     */
    val currentUrlFlow: Flow<String?>
}
