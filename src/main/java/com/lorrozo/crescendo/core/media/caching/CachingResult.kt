package com.lorrozo.crescendo.core.media.caching

import com.lorrozo.crescendo.core.media.files.MediaFile

/**
 * Outcome of a caching step.
 */
sealed interface CachingResult {
    /** Outcome of downloading a video's media: its files, or why there are none */
    sealed interface DownloadResult : CachingResult {
        data class Success(val files: List<MediaFile>) : DownloadResult
        data object Error : DownloadResult
        data object Cancelled : DownloadResult
        data object ConnectionLost : DownloadResult
    }
}
