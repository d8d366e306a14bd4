package com.lorrozo.crescendo.trimmer.presentation.properties

import com.lorrozo.crescendo.domain.sources.waveform.AmplitudesPublisher
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stores [amplitudes] in a scope of its own, so the write completes even when the caller's scope is
 * already cancelled, as a view model's is in onCleared.
 */
fun setAmplitudesAsync(publisher: AmplitudesPublisher, amplitudes: ImmutableList<Int>) =
    CoroutineScope(Dispatchers.IO).launch { publisher.setAmplitudes(amplitudes) }
