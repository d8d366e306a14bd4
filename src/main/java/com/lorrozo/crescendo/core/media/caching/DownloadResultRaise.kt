package com.lorrozo.crescendo.core.media.caching

import arrow.core.raise.Raise

import com.lorrozo.crescendo.core.media.files.MediaFile

/**
 * Wraps an Arrow Raise so a block can unwrap download results with bind and stop early at the
 * first non-success result, which becomes the outcome.
 */
@JvmInline
value class DownloadResultRaise(
    private val raise: Raise<CachingResult.DownloadResult>,
) : Raise<CachingResult.DownloadResult> by raise {
    /** Returns the downloaded files, or raises this result if it is not a success */
    fun CachingResult.DownloadResult.bind(): List<MediaFile> = when (this) {
        is CachingResult.DownloadResult.Success -> files
        else -> raise.raise(this)
    }
}
