/*
 * Runs download steps so that a returned file list becomes a success and any raised result is
 * returned as it is.
 */
package com.lorrozo.crescendo.core.media.caching

import arrow.core.raise.recover

import com.lorrozo.crescendo.core.media.files.MediaFile

/**
 * A failure raised by bind inside block stops it, and recover hands that DownloadResult back
 * unchanged.
 */
inline fun downloadResult(
    block: DownloadResultRaise.() -> List<MediaFile>,
): CachingResult.DownloadResult =
    recover<CachingResult.DownloadResult, CachingResult.DownloadResult>(
        block = { CachingResult.DownloadResult.Success(block(DownloadResultRaise(this))) },
        recover = { it },
    )
