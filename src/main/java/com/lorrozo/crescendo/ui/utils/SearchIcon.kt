/*
 * Draws the search drawable tinted with the theme's primary colour.
 */
package com.lorrozo.crescendo.ui.utils

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors

/**
 * It has no content description, so accessibility services treat it as decorative.
 */
@Composable
fun SearchIcon(modifier: Modifier = Modifier) = Icon(
    painter = painterResource(R.drawable.search),
    contentDescription = null,
    modifier = modifier,
    tint = LocalAppColors.current.primary,
)
