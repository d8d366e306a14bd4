/*
 * Divisions that return 0f for a zero divisor; the Int and Long forms divide as floats, so
 * 1.safeDiv(2) is 0.5.
 */
package com.lorrozo.crescendo.utils.extensions

inline fun Float.safeDiv(value: Float): Float =
    if (value != 0f) (this / value) else 0f

inline fun Int.safeDiv(value: Int): Float =
    if (value == 0) 0f else (this / value.toFloat())

inline fun Long.safeDiv(value: Long): Float =
    if (value == 0L) 0f else (this / value.toFloat())
