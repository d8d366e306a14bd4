package com.lorrozo.crescendo.core.common.metadata

import kotlinx.serialization.Serializable

/**
 * Details of a streamed video; [covers] are the cover URLs, the preferred one first.
 */
@Serializable
data class VideoMetadata(
    val videoId: String,
    val title: String,
    val author: String,
    val durationMillis: Long,
    val isLive: Boolean,
    val covers: List<String>,
)
