/*
 * Registers PlayingViewModel with Koin, its constructor dependencies resolved from the other
 * modules.
 */
package com.lorrozo.crescendo.playing.di

import com.lorrozo.crescendo.playing.presentation.PlayingViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val playingModule = module {
    viewModelOf(::PlayingViewModel)
}
