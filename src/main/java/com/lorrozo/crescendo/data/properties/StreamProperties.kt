package com.lorrozo.crescendo.data.properties

import com.lorrozo.crescendo.core.common.metadata.VideoMetadata
import com.lorrozo.crescendo.data.StorageRepository

fun StorageRepository.getCurrentUrlFlow() = streamStateDataSource.currentUrlFlow

suspend fun StorageRepository.storeCurrentUrl(url: String?) =
    streamStateDataSource.storeCurrentUrl(url)

fun StorageRepository.getCurrentMetadataFlow() = streamStateDataSource.currentMetadataFlow

suspend fun StorageRepository.storeCurrentMetadata(metadata: VideoMetadata) =
    streamStateDataSource.storeCurrentMetadata(metadata)
