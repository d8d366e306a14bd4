/*
 * Registers the accessor with Koin as the TrackServiceInteractor implementation.
 */
package com.lorrozo.crescendo.system.services.track.di

import com.lorrozo.crescendo.domain.interactor.tracks.TrackServiceInteractor
import com.lorrozo.crescendo.system.services.track.TrackServiceAccessor
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val trackServiceModule = module {
    // Provides one shared instance; Koin supplies the Context.
    singleOf(::TrackServiceAccessor) bind TrackServiceInteractor::class
}
