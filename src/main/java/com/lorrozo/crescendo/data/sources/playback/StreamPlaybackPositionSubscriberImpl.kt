/*
 * Exposes the storage repository's stream playback position as a flow behind the domain
 * StreamPlaybackPositionSubscriber interface.
 */
package com.lorrozo.crescendo.data.sources.playback

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.streamPlaybackPositionFlow
import com.lorrozo.crescendo.domain.sources.playback.StreamPlaybackPositionSubscriber

class StreamPlaybackPositionSubscriberImpl(
    private val storageRepository: StorageRepository
) : StreamPlaybackPositionSubscriber {
    /**
     * Lazy delegation defers reading the repository extension until first access and keeps that
     * result.
     */
    override val streamPlaybackPositionFlow by lazy {
        storageRepository.streamPlaybackPositionFlow
    }
}
