/*
 * Supplies bass strength as a Flow<Short> read from StorageRepository, matching what
 * BassStrengthPublisherImpl stores.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.bassStrengthFlow
import com.lorrozo.crescendo.domain.sources.effects.BassStrengthSubscriber
import kotlinx.coroutines.flow.Flow

class BassStrengthSubscriberImpl(
    private val storageRepository: StorageRepository
) : BassStrengthSubscriber {

    /**
     * Resolved once by lazy on first access, so later reads return the same Flow without asking
     * the repository again.
     */
    override val bassStrengthFlow: Flow<Short> by lazy {
        storageRepository.bassStrengthFlow
    }
}
