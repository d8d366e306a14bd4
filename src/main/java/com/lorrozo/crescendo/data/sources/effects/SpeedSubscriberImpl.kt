/*
 * Exposes the storage repository's speed value as a flow behind the domain SpeedSubscriber
 * interface, adding no logic of its own.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.speedFlow
import com.lorrozo.crescendo.domain.sources.effects.SpeedSubscriber

class SpeedSubscriberImpl(
    private val storageRepository: StorageRepository
) : SpeedSubscriber {
    /**
     * Resolved once, on first read, and later reads reuse that same flow.
     */
    override val speedFlow by lazy { storageRepository.speedFlow }
}
