package com.lorrozo.crescendo.audio_effects.presentation.properties.compose

import androidx.compose.runtime.Composable
import com.lorrozo.crescendo.audio_effects.presentation.AudioEffectsViewModel
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState

/** Whether the effects are enabled; off until it is read */
@Composable
fun AudioEffectsViewModel.collectAreAudioEffectsEnabledAsState() =
    areAudioEffectsEnabledFlow.collectLatestAsState(initialValue = false)
