/*
 * Exposes the stored waveform amplitudes to the domain layer as an AmplitudesSubscriber, reading
 * them from StorageRepository.
 */
package com.lorrozo.crescendo.data.sources.waveform

import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.data.properties.amplitudesFlow
import com.lorrozo.crescendo.domain.sources.waveform.AmplitudesSubscriber

class AmplitudesSubscriberImpl(
    private val storageRepository: StorageRepository
) : AmplitudesSubscriber {
    /**
     * lazy reads the extension once, on first access; every later read returns that same Flow
     * instance.
     */
    override val amplitudesFlow by lazy {
        storageRepository.amplitudesFlow
    }
}
