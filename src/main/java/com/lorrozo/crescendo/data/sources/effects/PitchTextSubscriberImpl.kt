/*
 * Exposes a String flow, pitchTextFlow, from StorageRepository; how this text is formed from the
 * pitch is not set in this class.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.pitchTextFlow
import com.lorrozo.crescendo.domain.sources.effects.PitchTextSubscriber
import kotlinx.coroutines.flow.Flow

class PitchTextSubscriberImpl(
    private val storageRepository: StorageRepository
) : PitchTextSubscriber {

    /**
     * Cached by lazy after the first access.
     */
    override val pitchTextFlow: Flow<String> by lazy {
        storageRepository.pitchTextFlow
    }
}
