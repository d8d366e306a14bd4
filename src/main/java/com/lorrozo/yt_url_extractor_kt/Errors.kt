/*
 * Wraps a YtException in a failed Result for any expected value type.
 */
package com.lorrozo.yt_url_extractor_kt

fun <T> YtFailure(exception: YtException): Result<T> = Result.failure(exception)
