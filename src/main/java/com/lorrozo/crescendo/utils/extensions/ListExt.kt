/*
 * Moves one element to a new position, either in place on a MutableList or by building a new
 * immutable list. Indices outside the list throw from the underlying get, take and subList calls.
 */
package com.lorrozo.crescendo.utils.extensions

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/** Moves the element at [fromIdx] to [toIdx] by swapping it step by step */
inline fun <T> MutableList<T>.move(fromIdx: Int, toIdx: Int) {
    if (toIdx > fromIdx)
        for (i in fromIdx until toIdx)
            // The also block runs after this[i + 1] is read, so the two slots swap without a
            // temporary, and the moving element bubbles one step per iteration.
            this[i] = this[i + 1].also { this[i + 1] = this[i] }
    else
        for (i in fromIdx downTo toIdx + 1)
            this[i] = this[i - 1].also { this[i - 1] = this[i] }
}

fun <T> List<T>.moved(fromIdx: Int, toIdx: Int): ImmutableList<T> =
    when {
        toIdx == fromIdx -> this.toImmutableList()
        // Forward example: [a,b,c,d].moved(1,3) builds [a] + [c,d] + b + [], giving [a,c,d,b].
        toIdx > fromIdx -> movedForward(fromIdx, toIdx)
        else -> movedBackward(fromIdx, toIdx)
    }

private fun <T> List<T>.movedForward(
    fromIdx: Int,
    toIdx: Int,
): PersistentList<T> = persistentListOf<T>()
    .builder()
    .apply {
        addAll(this@movedForward.take(fromIdx))
        addAll(this@movedForward.subList(fromIdx + 1, toIdx + 1))
        add(this@movedForward[fromIdx])
        addAll(this@movedForward.drop(toIdx + 1))
    }
    .build()

private fun <T> List<T>.movedBackward(
    fromIdx: Int,
    toIdx: Int,
): PersistentList<T> = persistentListOf<T>()
    .builder()
    .apply {
        // Backward example: [a,b,c,d].moved(3,1) builds [a] + d + [b,c] + [], giving [a,d,b,c].
        addAll(this@movedBackward.take(toIdx))
        add(this@movedBackward[fromIdx])
        addAll(this@movedBackward.subList(toIdx, fromIdx))
        addAll(this@movedBackward.drop(fromIdx + 1))
    }
    .build()
