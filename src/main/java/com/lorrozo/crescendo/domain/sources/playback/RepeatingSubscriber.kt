package com.lorrozo.crescendo.domain.sources.playback

import kotlinx.coroutines.flow.Flow

/**
 * Emits whether the current audio repeats.
 */
interface RepeatingSubscriber {
    /**
     * Emits the value last stored through RepeatingPublisher.setRepeating.
     */
    val isRepeatingFlow: Flow<Boolean>
}
