/*
 * Lays out the audio effects screen as a full-size column padded by 16 dp, which holds only the
 * top bar.
 */
package com.lorrozo.crescendo.audio_effects.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lorrozo.crescendo.audio_effects.presentation.view.UpBar

/** The audio effects: their switch */
@Composable
fun AudioEffectsScreen(modifier: Modifier = Modifier) =
    Column(modifier.fillMaxSize().padding(16.dp)) {
        // UpBar takes the full width inside the padding.
        UpBar(Modifier.fillMaxWidth())
    }
