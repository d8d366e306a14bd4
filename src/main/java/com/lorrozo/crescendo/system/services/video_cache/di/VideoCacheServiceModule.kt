/*
 * Registers the video cache service's classes with Koin: one shared accessor, and a fresh instance
 * of each helper per request.
 */
package com.lorrozo.crescendo.system.services.video_cache.di

import com.lorrozo.crescendo.system.services.video_cache.VideoCacheServiceAccessor
import com.lorrozo.crescendo.system.services.video_cache.cache.CacheManager
import com.lorrozo.crescendo.system.services.video_cache.extractor.UrlExtractor
import com.lorrozo.crescendo.system.services.video_cache.files.MediaFileDownloader
import com.lorrozo.crescendo.system.services.video_cache.files.VideoQueueManager
import com.lorrozo.crescendo.system.services.video_cache.notification.NotificationManager

import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val videoCacheServiceModule = module {
    // Every injection receives this same instance while the Koin container lives.
    singleOf(::VideoCacheServiceAccessor)
    // factoryOf builds a new object on each request, resolving each constructor argument from
    // other Koin definitions.
    factoryOf(::VideoQueueManager)
    // The running VideoCacheService is passed in as a definition parameter
    factory { NotificationManager(it.get()) }
    factoryOf(::CacheManager)
    factoryOf(::UrlExtractor)
    factoryOf(::MediaFileDownloader)
}
