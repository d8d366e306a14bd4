/*
 * Draws a labeled effect control: a small text label above a row that holds a tinted icon and a
 * slider, with colors taken from LocalAppColors. EffectController stacks the label over the
 * icon-and-slider row. EffectIconSlider places the icon beside EffectSlider, which keeps the thumb
 * position in its own remembered float state and passes every drag value to setEffect. Numeric
 * inputs of any Number type are turned into Float before they reach the slider.
 */
package com.lorrozo.crescendo.trimmer.presentation.views.effects

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.core.resources.ui.theme.transparentUtility

/**
 * minValue and maxValue set the slider range, and valueState only sets the starting thumb
 * position. steps follows Slider semantics, so 0 gives a continuous track.
 */
@Composable
fun <V : Number> EffectController(
    label: String,
    iconPainter: Painter,
    valueState: V,
    minValue: V,
    maxValue: V,
    setEffect: (Float) -> Unit,
    modifier: Modifier = Modifier,
    steps: Int = 0
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    EffectLabel(label)
    Spacer(modifier = Modifier.height(4.dp))

    EffectIconSlider(
        painter = iconPainter,
        valueState = valueState,
        minValue = minValue,
        maxValue = maxValue,
        steps = steps,
        setEffect = setEffect,
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.CenterHorizontally),
    )
}

/**
 * Renders the caption at 12sp in the theme's font color.
 */
@Composable
private fun EffectLabel(
    text: String,
    modifier: Modifier = Modifier
) {
    val fontColor = LocalAppColors.current.fontColor

    Text(
        text = text,
        modifier = modifier,
        color = fontColor,
        fontSize = 12.sp,
    )
}

/**
 * The icon and the slider sit in one row and are centered vertically. The slider's weight makes it
 * take all the width left after the icon and the 8dp gap.
 */
@Composable
private inline fun <V : Number> EffectIconSlider(
    painter: Painter,
    valueState: V,
    minValue: V,
    maxValue: V,
    steps: Int,
    noinline setEffect: (Float) -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    EffectIcon(
        painter = painter,
        modifier = Modifier.align(Alignment.CenterVertically),
        contentDescription = contentDescription,
    )
    Spacer(modifier = Modifier.width(8.dp))
    EffectSlider(
        valueState = valueState,
        minValue = minValue,
        maxValue = maxValue,
        steps = steps,
        modifier = Modifier
            .weight(1f)
            .align(Alignment.CenterVertically),
        setEffect = setEffect
    )
}

/**
 * The icon is tinted with the theme's primary color, the same color as the slider thumb and active
 * track.
 */
@Composable
private fun EffectIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentDescription: String? = null
) {
    val primaryColor = LocalAppColors.current.primary

    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = primaryColor,
    )
}

@Composable
private inline fun <V : Number> EffectSlider(
    valueState: V,
    minValue: V,
    maxValue: V,
    steps: Int,
    noinline setEffect: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    val appColors = LocalAppColors.current
    // remember has no key, so valueState is read only on first composition, and later values
    // passed in do not move the thumb.
    var state by remember { mutableFloatStateOf(valueState.toFloat()) }

    val colors = SliderDefaults.colors(
        thumbColor = appColors.primary,
        activeTrackColor = appColors.primary,
        inactiveTrackColor = transparentUtility,
    )

    // Each change updates local state first so the thumb follows the drag, then reports the same
    // Float to setEffect. With minValue 0, maxValue 1 and steps 3, values snap to 0, 0.25, 0.5,
    // 0.75 and 1.
    Slider(
        value = state,
        onValueChange = {
            state = it
            setEffect(it)
        },
        modifier = modifier,
        valueRange = minValue.toFloat()..maxValue.toFloat(),
        steps = steps,
        colors = colors,
    )
}
