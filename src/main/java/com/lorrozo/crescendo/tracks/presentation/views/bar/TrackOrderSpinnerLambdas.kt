/*
 * Holds three composable item renderers for the track order spinner. None of them reads the index,
 * and the two that draw something make the given modifier fill the full width.
 */
package com.lorrozo.crescendo.tracks.presentation.views.bar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Item content lambdas for the track order spinner: (index, item, modifier)
object TrackOrderSpinnerLambdas {

    internal val selectedItem = @Composable { _: Int, item: String, modifier: Modifier ->
        SelectedOrderItem(item, modifier.fillMaxWidth())
    }

    /**
     * Ignores all three arguments and emits no content.
     */
    internal val selectedListItem = @Composable { _: Int, _: String, _: Modifier -> }

    internal val item = @Composable { _: Int, item: String, modifier: Modifier ->
        OrderItem(item, modifier.fillMaxWidth())
    }
}
