/*
 * Decodes the track at the view model's path into amplitudes with the Amplituda library and hands
 * them back through setAmplitudes. It reruns whenever the track path changes and decodes on the IO
 * dispatcher.
 */
package com.lorrozo.crescendo.trimmer.presentation.effects.waveform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.lorrozo.crescendo.trimmer.presentation.TrimmerViewModel
import com.lorrozo.crescendo.trimmer.presentation.properties.compose.collectTrackPathAsState

import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import linc.com.amplituda.Amplituda

import org.koin.androidx.compose.koinViewModel

@Composable
fun LoadAmplitudesEffect(viewModel: TrimmerViewModel = koinViewModel()) {
    val context = LocalContext.current

    val trackPath by viewModel.collectTrackPathAsState()
    // One Amplituda instance is kept per context, so recompositions reuse it rather than building
    // a new one.
    val amplituda by remember(context) { derivedStateOf { Amplituda(context) } }

    LaunchedEffect(trackPath) {
        withContext(Dispatchers.IO) {
            // A null path skips loading and leaves the stored amplitudes untouched.
            trackPath?.also {
                // Errors passed to the get callback are only printed here.
                amplituda
                    .processAudio(it)
                    .get { e -> e.printStackTrace() }
                    .amplitudesAsList()
                    .toImmutableList()
                    .let { amplitudes -> viewModel.setAmplitudes(amplitudes) }
            }
        }
    }
}
