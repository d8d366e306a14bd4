/*
 * Sends the audio-effects on/off switch to the storeAudioEffectsEnabled extension on
 * StorageRepository; AudioEffectsEnabledSubscriberImpl reads the same setting.
 */
package com.lorrozo.crescendo.data.sources.effects

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeAudioEffectsEnabled
import com.lorrozo.crescendo.domain.sources.effects.AudioEffectsEnabledPublisher

class AudioEffectsEnabledPublisherImpl(
    private val storageRepository: StorageRepository
) : AudioEffectsEnabledPublisher {

    /**
     * Suspends until the storage call returns, and does no checking of its own.
     */
    override suspend fun setAudioEffectsEnabled(areAudioEffectsEnabled: Boolean) {
        storageRepository.storeAudioEffectsEnabled(areAudioEffectsEnabled)
    }
}
