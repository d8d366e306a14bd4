/*
 * Exposes the stored pitch as a Flow<Float> from StorageRepository, the numeric read side of
 * PitchPublisherImpl.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.pitchFlow
import com.lorrozo.crescendo.domain.sources.effects.PitchSubscriber
import kotlinx.coroutines.flow.Flow

class PitchSubscriberImpl(
    private val storageRepository: StorageRepository
) : PitchSubscriber {

    /**
     * lazy evaluates the repository property once, then reuses that Flow.
     */
    override val pitchFlow: Flow<Float> by lazy {
        storageRepository.pitchFlow
    }
}
