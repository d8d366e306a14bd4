/*
 * Hosts the main screen: the activity sets the themed content, and Destinations draws a navigation
 * bar from the destinations table and shows the selected entry's screen above it. The selected
 * index is the only state. Each table entry pairs a drawable and a string resource with a
 * composable that takes a Modifier, so adding a screen means adding one Triple.
 */
package com.lorrozo.crescendo.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorrozo.crescendo.audio_effects.presentation.AudioEffectsScreen
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.AppTheme
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.playing.presentation.PlayingScreen
import com.lorrozo.crescendo.tracks.presentation.TracksScreen

/** The app's start: the device's tracks, streaming and audio effects, in a bottom navigation bar */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { Destinations() } }
    }
}

/** The destinations: their icon, label and screen */
private val destinations: List<Triple<Int, Int, @Composable (Modifier) -> Unit>> = listOf(
    Triple(R.drawable.tracks, R.string.tracks) { modifier -> TracksScreen(modifier) },
    Triple(R.drawable.stream, R.string.streaming) { modifier -> PlayingScreen(modifier) },
    Triple(R.drawable.equalizer, R.string.audio_effects) { modifier -> AudioEffectsScreen(modifier) },
)

@Composable
private fun Destinations() {
    // Index into destinations, starting at the first entry; rememberSaveable keeps it across
    // configuration changes and recreation.
    var selected by rememberSaveable { mutableIntStateOf(0) }

    // Only the selected entry's screen is composed, inside the scaffold's padding so the
    // navigation bar doesn't cover it, and switching entries removes the previous screen from
    // composition. The transparent container lets whatever is drawn behind the scaffold show
    // through.
    Scaffold(
        containerColor = Color.Transparent,
        bottomBar = {
            NavigationBar(containerColor = LocalAppColors.current.backgroundAlternative) {
                // The destructuring takes only the icon and label resources of each Triple; the
                // screen lambda is used further down.
                destinations.forEachIndexed { index, (icon, label) ->
                    NavigationBarItem(
                        selected = index == selected,
                        onClick = { selected = index },
                        icon = { Icon(painterResource(icon), null) },
                        label = { Text(stringResource(label)) },
                    )
                }
            }
        },
    ) { padding ->
        Box(Modifier.padding(padding)) { destinations[selected].third(Modifier) }
    }
}
