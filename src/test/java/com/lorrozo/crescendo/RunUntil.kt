package com.lorrozo.crescendo

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, moving the clock as playback and the services' coroutines need, until
 * [condition] holds; fails after [timeoutMillis] of real time.
 */
fun runUntil(timeoutMillis: Long = 40_000, condition: () -> Boolean) {
    // The timeout is measured in real time, because idleFor only moves the looper's clock.
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // Sleeping gives work on other threads real time to run between looper steps.
        Thread.sleep(10)
    }
    // The condition is checked once more, so a timeout fails as an assertion.
    assertTrue(condition())
}
