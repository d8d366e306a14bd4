/*
 * Registers the stream service's dependencies with Koin: one shared accessor, a new URL extractor
 * per request, and a player provider and notification manager that are built for a given
 * StreamService and get StorageRepository from the container.
 */
package com.lorrozo.crescendo.system.services.stream.di

import androidx.media3.common.util.UnstableApi
import com.lorrozo.crescendo.data.StorageRepository
import com.lorrozo.crescendo.system.services.stream.StreamService
import com.lorrozo.crescendo.system.services.stream.StreamServiceAccessor
import com.lorrozo.crescendo.system.services.stream.extractor.UrlExtractor
import com.lorrozo.crescendo.system.services.stream.notification.NotificationManager
import com.lorrozo.crescendo.system.services.stream.playback.PlayerProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

@OptIn(UnstableApi::class)
val streamServiceModule = module(createdAtStart = false) {
    singleOf(::StreamServiceAccessor)
    // Callers must pass the StreamService through parametersOf, or resolution fails.
    factory { (streamService: StreamService) ->
        PlayerProvider(
            streamService = streamService,
            repository = get<StorageRepository>()
        )
    }
    factoryOf(::UrlExtractor)
    factory { (streamService: StreamService) ->
        NotificationManager(
            streamService = streamService,
            repository = get<StorageRepository>(),
        )
    }
}
