/*
 * Exposes the stored audio-effects switch as a Flow<Boolean> taken from StorageRepository, the
 * read side of what AudioEffectsEnabledPublisherImpl writes.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.areAudioEffectsEnabledFlow
import com.lorrozo.crescendo.domain.sources.effects.AudioEffectsEnabledSubscriber
import kotlinx.coroutines.flow.Flow

class AudioEffectsEnabledSubscriberImpl(
    private val storageRepository: StorageRepository
) : AudioEffectsEnabledSubscriber {

    /**
     * The lazy delegate reads the repository property once, on first access, then returns that
     * same Flow on every later read.
     */
    override val areAudioEffectsEnabledFlow: Flow<Boolean> by lazy {
        storageRepository.areAudioEffectsEnabledFlow
    }
}
