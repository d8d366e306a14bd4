/*
 * Passes the waveform amplitudes through to waveformStateDataSource as an extension flow and a
 * suspend setter.
 */
package com.lorrozo.crescendo.data.properties

import com.lorrozo.crescendo.data.StorageRepository
import kotlinx.collections.immutable.ImmutableList

val StorageRepository.amplitudesFlow get() = waveformStateDataSource.amplitudesFlow

suspend fun StorageRepository.storeAmplitudes(amplitudes: ImmutableList<Int>) =
    waveformStateDataSource.storeAmplitudes(amplitudes)
