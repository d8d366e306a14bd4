/*
 * Koin module that registers TracksViewModel for injection.
 */
package com.lorrozo.crescendo.tracks.di

import com.lorrozo.crescendo.tracks.presentation.TracksViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val tracksModule = module {
    // Koin fills its constructor arguments from other registered definitions.
    viewModelOf(::TracksViewModel)
}
