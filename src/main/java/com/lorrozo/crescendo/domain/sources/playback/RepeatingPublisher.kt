package com.lorrozo.crescendo.domain.sources.playback

/**
 * Stores whether the current audio repeats.
 */
interface RepeatingPublisher {
    /**
     * The stored value is read back through RepeatingSubscriber.isRepeatingFlow.
     */
    suspend fun setRepeating(isRepeating: Boolean)
}
