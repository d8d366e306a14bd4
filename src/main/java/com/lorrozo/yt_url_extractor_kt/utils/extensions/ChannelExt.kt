/*
 * Timed channel receives that return the element, or a timeout or closed-channel error, as a
 * Result instead of throwing.
 */
package com.lorrozo.yt_url_extractor_kt.utils.extensions

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration

suspend inline fun <T> Channel<T>.receiveTimeout(duration: Duration): Result<T> =
    runCatching { withTimeout(duration) { receive() } }


/**
 * A millis value of zero or less fails at once with a timeout.
 */
suspend inline fun <T> Channel<T>.receiveTimeout(millis: Long): Result<T> =
    runCatching { withTimeout(millis) { receive() } }
