package com.lorrozo.crescendo.utils

import kotlinx.coroutines.channels.Channel

/**
 * A condition variable for coroutines: the trimmer holds one to pair a playback position reset
 * with those waiting for it. A signal that nobody waits for yet is kept, once, for the next wait.
 */
class AsyncCondVar {
    /**
     * Conflated, so signals sent before a wait merge into one: two signals in a row wake a single
     * wait.
     */
    private val signals = Channel<Unit>(Channel.CONFLATED)

    /** Suspends until the next signal */
    suspend fun wait() = signals.receive()

    fun signal() {
        signals.trySend(Unit)
    }
}
