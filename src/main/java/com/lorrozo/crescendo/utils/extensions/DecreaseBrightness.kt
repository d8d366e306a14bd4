package com.lorrozo.crescendo.utils.extensions

/**
 * This ARGB colour with its red, green and blue scaled by 1 - [factor], so 0.25 darkens it by a
 * quarter; alpha is kept.
 */
fun Int.decreaseBrightness(factor: Float): Int {
    // Each channel is truncated: 0xFF with factor 0.25 gives 191, not 191.25.
    fun channel(shift: Int) = ((this shr shift and 0xFF) * (1 - factor)).toInt() shl shift
    return (this and 0xFF000000.toInt()) or channel(16) or channel(8) or channel(0)
}
