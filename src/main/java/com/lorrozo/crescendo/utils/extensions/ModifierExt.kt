/*
 * Adds a drop shadow with a fixed 20dp rounded shape, tinted with the app theme's primary colour
 * unless a colour is given.
 */
package com.lorrozo.crescendo.utils.extensions

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

inline fun Modifier.simpleShadow(
    elevation: Dp = 60.dp,
    color: Color? = null,
) = composed {
    // composed lets the modifier read the theme CompositionLocal in the composition where it is
    // applied.
    val theme = LocalAppColors.current
    val shape = RoundedCornerShape(20.dp)
    val ambientColor = color ?: theme.primary
    val spotColor = color ?: theme.primary

    shadow(
        elevation = elevation,
        shape = shape,
        ambientColor = ambientColor,
        spotColor = spotColor
    )
}
