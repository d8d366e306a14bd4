package com.lorrozo.crescendo.domain.sources.waveform

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow

/**
 * Emits the stored waveform amplitudes.
 */
interface AmplitudesSubscriber {
    /**
     * Emits the amplitudes last stored through AmplitudesPublisher.
     */
    val amplitudesFlow: Flow<ImmutableList<Int>>
}
