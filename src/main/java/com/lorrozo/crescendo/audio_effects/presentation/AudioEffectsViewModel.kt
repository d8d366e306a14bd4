/*
 * Backs the audio effects screen by passing the enabled flag's flow and its setter on to a
 * subscriber and a publisher, both built on the one injected StorageRepository.
 */
package com.lorrozo.crescendo.audio_effects.presentation

import androidx.lifecycle.ViewModel
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.sources.effects.AudioEffectsEnabledPublisherImpl
import com.lorrozo.crescendo.data.sources.effects.AudioEffectsEnabledSubscriberImpl
import com.lorrozo.crescendo.domain.sources.effects.AudioEffectsEnabledPublisher
import com.lorrozo.crescendo.domain.sources.effects.AudioEffectsEnabledSubscriber

/** The audio effects screen's state: whether the effects are enabled, by delegation */
class AudioEffectsViewModel(
    storageRepository: StorageRepository,
) : ViewModel(),
    AudioEffectsEnabledPublisher,
    AudioEffectsEnabledSubscriber {
    /**
     * Both helpers are created once per view model and share the same repository instance.
     */
    private val audioEffectsEnabledPublisherImpl =
        AudioEffectsEnabledPublisherImpl(storageRepository)
    private val audioEffectsEnabledSubscriberImpl =
        AudioEffectsEnabledSubscriberImpl(storageRepository)

    /**
     * A getter, so each read returns the subscriber's current property rather than a value
     * captured at construction.
     */
    override val areAudioEffectsEnabledFlow
        get() = audioEffectsEnabledSubscriberImpl.areAudioEffectsEnabledFlow

    /**
     * Suspends until the publisher returns, so callers need a coroutine such as viewModelScope.
     */
    override suspend fun setAudioEffectsEnabled(areAudioEffectsEnabled: Boolean) =
        audioEffectsEnabledPublisherImpl.setAudioEffectsEnabled(areAudioEffectsEnabled)
}
