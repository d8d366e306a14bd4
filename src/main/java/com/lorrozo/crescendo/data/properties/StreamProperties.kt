/*
 * Passes the current stream's URL and metadata through to streamStateDataSource as extension flows
 * and suspend setters.
 */
package com.lorrozo.crescendo.data.properties

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import com.lorrozo.crescendo.data.StorageRepository

val StorageRepository.currentUrlFlow get() = streamStateDataSource.currentUrlFlow

/**
 * A null URL is accepted and passed on unchanged.
 */
suspend fun StorageRepository.storeCurrentUrl(url: String?) =
    streamStateDataSource.storeCurrentUrl(url)

val StorageRepository.currentMetadataFlow get() = streamStateDataSource.currentMetadataFlow

suspend fun StorageRepository.storeCurrentMetadata(metadata: VideoMetadata) =
    streamStateDataSource.storeCurrentMetadata(metadata)
