/*
 * Holds one composable lambda, created once, that draws the search icon.
 */
package com.lorrozo.crescendo.ui.utils

import androidx.compose.runtime.Composable

internal object SearcherLambdas {
    val searchIcon = @Composable { SearchIcon() }
}
