/*
 * Exposes the storage repository's repeat flag as a flow behind the domain RepeatingSubscriber
 * interface.
 */
package com.lorrozo.crescendo.data.sources.playback

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.isRepeatingFlow
import com.lorrozo.crescendo.domain.sources.playback.RepeatingSubscriber

class RepeatingSubscriberImpl(
    private val storageRepository: StorageRepository
) : RepeatingSubscriber {
    /**
     * Computed on first access only, and every later read gets the same flow.
     */
    override val isRepeatingFlow by lazy { storageRepository.isRepeatingFlow }
}
