/*
 * Exposes the storage repository's speed text as a flow behind the domain SpeedTextSubscriber
 * interface.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.speedTextFlow
import com.lorrozo.crescendo.domain.sources.effects.SpeedTextSubscriber

class SpeedTextSubscriberImpl(
    private val storageRepository: StorageRepository
) : SpeedTextSubscriber {
    /**
     * Built lazily, so the repository extension runs only on first access and its result is kept.
     */
    override val speedTextFlow by lazy { storageRepository.speedTextFlow }
}
