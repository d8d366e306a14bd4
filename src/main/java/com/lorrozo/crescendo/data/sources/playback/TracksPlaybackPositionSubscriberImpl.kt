/*
 * Exposes the storage repository's tracks playback position as a flow behind the domain
 * TracksPlaybackPositionSubscriber interface.
 */
package com.lorrozo.crescendo.data.sources.playback

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.tracksPlaybackPositionFlow
import com.lorrozo.crescendo.domain.sources.playback.TracksPlaybackPositionSubscriber

class TracksPlaybackPositionSubscriberImpl(
    private val storageRepository: StorageRepository
) : TracksPlaybackPositionSubscriber {
    /**
     * Resolved lazily on first read, then reused for every later read.
     */
    override val tracksPlaybackPositionFlow by lazy {
        storageRepository.tracksPlaybackPositionFlow
    }
}
