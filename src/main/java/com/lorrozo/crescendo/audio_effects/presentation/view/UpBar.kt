/*
 * Draws the audio-effects header: a centred title and, at the end edge, a switch for turning audio
 * effects on or off. The switch is checked only when the view model's collected state says so.
 * Flipping it does not change the switch directly; it launches setAudioEffectsEnabled, and the
 * switch follows once the collected state changes. All colours come from the theme's primary
 * colour.
 */
package com.lorrozo.crescendo.audio_effects.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.lorrozo.crescendo.audio_effects.presentation.AudioEffectsViewModel
import com.lorrozo.crescendo.audio_effects.presentation.properties.compose.collectAreAudioEffectsEnabledAsState
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.utils.extensions.decreaseBrightness
import com.lorrozo.crescendo.utils.extensions.simpleShadow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Both children share one Box, so the label stays centred on the full width whatever the switch's
 * size.
 */
@Composable
fun UpBar(modifier: Modifier = Modifier) = Box(modifier) {
    AudioEffectsLabel(Modifier.align(Alignment.Center))
    AudioEffectsSwitch(Modifier.align(Alignment.CenterEnd))
}

@Composable
private fun AudioEffectsLabel(
    modifier: Modifier = Modifier
) {
    // The same primary colour tints both the text and the shadow passed to simpleShadow.
    val primaryColor = LocalAppColors.current.primary
    Text(
        modifier = modifier.simpleShadow(color = primaryColor),
        text = stringResource(R.string.audio_effects),
        color = primaryColor,
        fontSize = 20.sp,
    )
}

@Composable
private fun AudioEffectsSwitch(
    modifier: Modifier = Modifier,
    viewModel: AudioEffectsViewModel = koinViewModel()
) {
    val primaryColor = LocalAppColors.current.primary
    val argbPrimaryColor by rememberArgbPrimaryColor(primaryColor)

    // This is the only source of checked, so a toggle shows only after the view model's state
    // emits the new value.
    val isAudioEffectsEnabled by viewModel.collectAreAudioEffectsEnabledAsState()

    // The track and border take the ARGB int through decreaseBrightness (0.5f and 0.25f) and wrap
    // the result back into Color.
    val colors = SwitchDefaults.colors(
        checkedThumbColor = primaryColor,
        checkedTrackColor = Color(argbPrimaryColor.decreaseBrightness(0.5f)),
        checkedBorderColor = Color(argbPrimaryColor.decreaseBrightness(0.25f))
    )

    Switch(
        modifier = modifier,
        checked = isAudioEffectsEnabled,
        onCheckedChange = { newState ->
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                // Runs in viewModelScope on Dispatchers.IO, off the main thread and tied to the
                // view model rather than this composable; each toggle launches its own coroutine.
                viewModel.setAudioEffectsEnabled(areAudioEffectsEnabled = newState)
            }
        },
        colors = colors,
    )
}

/** Primary color as an ARGB int, recomputed only when the color changes */
@Composable
private fun rememberArgbPrimaryColor(primaryColor: Color) =
    remember(primaryColor) { derivedStateOf { primaryColor.toArgb() } }
