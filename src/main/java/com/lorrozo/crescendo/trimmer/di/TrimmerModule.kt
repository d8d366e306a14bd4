/*
 * Registers TrimmerViewModel with Koin, resolving its constructor arguments from the same Koin
 * graph.
 */
package com.lorrozo.crescendo.trimmer.di

import com.lorrozo.crescendo.trimmer.presentation.TrimmerViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val trimmerModule = module {
    viewModelOf(::TrimmerViewModel)
}
