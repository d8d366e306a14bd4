/*
 * Exposes the storage repository's audio status as a flow behind the domain AudioStatusSubscriber
 * interface.
 */
package com.lorrozo.crescendo.data.sources.playback

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.audioStatusFlow
import com.lorrozo.crescendo.domain.sources.playback.AudioStatusSubscriber

class AudioStatusSubscriberImpl(
    private val storageRepository: StorageRepository
) : AudioStatusSubscriber {
    /**
     * Lazy, so the flow is looked up once on first read and then cached.
     */
    override val audioStatusFlow by lazy { storageRepository.audioStatusFlow }
}
