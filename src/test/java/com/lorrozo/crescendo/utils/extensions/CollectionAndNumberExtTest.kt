/*
 * Checks the list and number extension helpers on small literal cases. move and moved take the
 * item at the first index out and insert it at the second, shifting the items in between.
 * forEachStepped visits indexes 0, step, 2·step and so on. safeDiv returns the quotient as a
 * Float, and 0 when the divisor is zero.
 */
package com.lorrozo.crescendo.utils.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

class CollectionAndNumberExtTest {
    @Test
    fun moveAndMovedShiftTheItemsBetweenBothIndexes() {
        val list = listOf("a", "b", "c", "d")

        assertEquals(listOf("b", "c", "a", "d"), list.toMutableList().apply { move(0, 2) })
        assertEquals(listOf("a", "d", "b", "c"), list.toMutableList().apply { move(3, 1) })
        assertEquals(listOf("b", "c", "a", "d"), list.moved(0, 2))
        assertEquals(listOf("a", "d", "b", "c"), list.moved(3, 1))
        // Moving an item onto its own index leaves the list unchanged.
        assertEquals(list, list.moved(2, 2))
    }

    @Test
    fun forEachSteppedVisitsEveryStepthItem() {
        val visited = mutableListOf<String>()

        listOf("a", "b", "c", "d", "e").forEachStepped(3) { visited += it }

        assertEquals(listOf("a", "d"), visited)
    }

    @Test
    fun safeDivDividesAsFloatsAndGivesZeroForAZeroDivisor() {
        assertEquals(0.5f, 1.safeDiv(2), 0f)
        assertEquals(0f, 1.safeDiv(0), 0f)
        assertEquals(0.25f, 1L.safeDiv(4L), 0f)
        assertEquals(0f, 1L.safeDiv(0L), 0f)
        // Float division by zero would give infinity, yet safeDiv still returns 0.
        assertEquals(0f, 1f.safeDiv(0f), 0f)
    }
}
