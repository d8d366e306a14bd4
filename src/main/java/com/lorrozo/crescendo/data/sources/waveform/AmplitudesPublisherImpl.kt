/*
 * Writes waveform amplitude lists into StorageRepository through its storeAmplitudes extension, so
 * the domain layer only depends on the AmplitudesPublisher interface.
 */
package com.lorrozo.crescendo.data.sources.waveform

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.storeAmplitudes
import com.lorrozo.crescendo.domain.sources.waveform.AmplitudesPublisher
import kotlinx.collections.immutable.ImmutableList

class AmplitudesPublisherImpl(
    private val storageRepository: StorageRepository
) : AmplitudesPublisher {
    /**
     * Expression body, so it returns whatever storeAmplitudes returns.
     */
    override suspend fun setAmplitudes(amplitudes: ImmutableList<Int>) =
        storageRepository.storeAmplitudes(amplitudes)
}
