/*
 * Registers AudioEffectsViewModel with Koin, built by constructor reference from injected
 * dependencies.
 */
package com.lorrozo.crescendo.audio_effects.di

import com.lorrozo.crescendo.audio_effects.presentation.AudioEffectsViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val audioEffectsModule = module {
    viewModelOf(::AudioEffectsViewModel)
}
