/*
 * Iterates an Iterable, calling the action only on elements whose index is a multiple of step; for
 * example, step 3 visits indices 0, 3 and 6.
 */
package com.lorrozo.crescendo.utils.extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
inline fun <T> Iterable<T>.forEachStepped(step: Int, action: (T) -> Unit) {
    contract { callsInPlace(action) }

    for ((i, element) in this.withIndex())
        // A step of zero throws ArithmeticException from the modulo.
        if (i % step == 0) action(element)
}

@OptIn(ExperimentalContracts::class)
inline fun <T> Iterable<T>.forEachIndexedStepped(
    step: Int,
    action: (Int, T) -> Unit,
) {
    contract { callsInPlace(action) }

    for ((i, element) in this.withIndex())
        if (i % step == 0) action(i, element)
}
