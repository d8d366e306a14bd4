package com.lorrozo.crescendo.domain.sources.waveform

import kotlinx.collections.immutable.ImmutableList

/**
 * Stores the waveform amplitudes of the trimmed track.
 */
interface AmplitudesPublisher {
    /**
     * The amplitudes replace the stored ones as a whole.
     */
    suspend fun setAmplitudes(amplitudes: ImmutableList<Int>)
}
