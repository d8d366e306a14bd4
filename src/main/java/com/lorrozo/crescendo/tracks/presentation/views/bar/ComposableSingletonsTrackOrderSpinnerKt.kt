package com.lorrozo.crescendo.tracks.presentation.views.bar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Item content lambdas for the track order spinner: (index, item, modifier)
object ComposableSingletonsTrackOrderSpinnerKt {

    /**
     * Shows the selected entry through SelectedOrderItem, stretched to full width. The index
     * argument is ignored.
     */
    internal val lambda1 = @Composable { _: Int, item: String, modifier: Modifier ->
        SelectedOrderItem(item, modifier.fillMaxWidth())
    }

    /**
     * Renders nothing for any index, item or modifier.
     */
    internal val lambda2 = @Composable { _: Int, _: String, _: Modifier -> }

    /**
     * Shows each entry through OrderItem at full width. Both full-width lambdas drop the index.
     */
    internal val lambda3 = @Composable { _: Int, item: String, modifier: Modifier ->
        OrderItem(item, modifier.fillMaxWidth())
    }
}
