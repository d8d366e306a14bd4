/*
 * Checks that sortedBy with a TrackOrder orders tracks by the chosen field, in both directions.
 */
package com.lorrozo.crescendo.core.common.tracks

import com.lorrozo.crescendo.core.common.tracks.TrackOrder.TrackContentOrder
import com.lorrozo.crescendo.core.common.tracks.TrackOrder.TrackOrderType
import org.junit.Assert.assertEquals
import org.junit.Test

class SortedByTest {
    private fun track(title: String, artist: String) =
        Track(0, title, artist, "album", "/$title.mp3", 1000, "$title.mp3", 0, 1)

    @Test
    fun sortsByTheContentOrderBothWays() {
        // The artists are ordered differently from the titles: ascending X, Y, Z gives b, a, c,
        // and descending Z, Y, X gives c, a, b, so sorting by title would fail both asserts.
        val tracks = listOf(track("a", "Y"), track("b", "X"), track("c", "Z"))

        val asc = tracks.sortedBy(TrackOrder(TrackContentOrder.ARTIST, TrackOrderType.ASC))
        val desc = tracks.sortedBy(TrackOrder(TrackContentOrder.ARTIST, TrackOrderType.DESC))

        assertEquals(listOf("b", "a", "c"), asc.map { it.title })
        assertEquals(listOf("c", "a", "b"), desc.map { it.title })
    }
}
