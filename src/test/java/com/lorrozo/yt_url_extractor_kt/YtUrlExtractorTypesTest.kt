/*
 * Checks small types of the URL extractor library under Robolectric: Parcelable round trips with
 * null fields, receiveTimeout on a channel, and YtFailure as a failed Result.
 */
package com.lorrozo.yt_url_extractor_kt

import android.os.Parcel
import android.os.Parcelable
import com.lorrozo.yt_url_extractor_kt.utils.extensions.receiveTimeout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YtUrlExtractorTypesTest {
    /**
     * Writes the value, rewinds to position 0 so the creator reads from the start, and recycles
     * the parcel in finally even when reading throws.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun parcelablesSurviveARoundTripWithTheirNulls() {
        // A null in the middle field shows that nullable fields are written and read back without
        // shifting the fields after them.
        val decipher = DecipherFunctionData("base.js", null, "function f(a){}")
        val manifests = LiveStreamManifests(null, "https://host/hls.m3u8")

        assertEquals(decipher, roundTrip(decipher, DecipherFunctionData.CREATOR))
        assertEquals(manifests, roundTrip(manifests, LiveStreamManifests.CREATOR))
    }

    @Test
    fun receiveTimeoutFailsOnTimeOutAndGivesTheValueOtherwise() = runBlocking {
        // UNLIMITED capacity lets send return at once inside runBlocking, with no receiver
        // waiting.
        val channel = Channel<Int>(Channel.UNLIMITED)

        // The Long overload on an empty channel must give a failure instead of suspending forever;
        // the Duration overload then returns the queued value.
        assertTrue(channel.receiveTimeout(20L).isFailure)
        channel.send(5)
        assertEquals(5, channel.receiveTimeout(1.seconds).getOrThrow())
    }

    @Test
    fun ytFailureIsAFailedResultCarryingTheException() {
        val exception = YtException(YtException.Reason.UNAVAILABLE)

        // assertSame requires the very same exception instance, not an equal copy.
        assertSame(exception, YtFailure<String>(exception).exceptionOrNull())
    }
}
