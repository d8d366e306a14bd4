package com.lorrozo.crescendo.core.media.caching

import com.lorrozo.crescendo.core.media.files.MediaFile
import java.io.File

/**
 * Outcome of a caching step.
 */
sealed interface CachingResult {
    /** The video is cached in [file] */
    data class Cached(val file: File) : CachingResult

    /** The download could not be turned into the chosen format */
    data object ConversionError : CachingResult

    /** A live video, which is not cached */
    data object LiveStream : CachingResult

    /** Outcome of downloading a video's media: its files, or why there are none */
    sealed interface DownloadResult : CachingResult {
        /**
         * Only Success carries files; every other outcome is a payload-free object.
         */
        data class Success(val files: List<MediaFile>) : DownloadResult
        data object Error : DownloadResult
        data object Cancelled : DownloadResult
        /**
         * ConnectionLost is separate from Error, so callers can tell a dropped connection from
         * other failures.
         */
        data object ConnectionLost : DownloadResult
    }
}
