package com.lorrozo.crescendo.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.lorrozo.crescendo.core.resources.ui.theme.AppTheme
import com.lorrozo.crescendo.tracks.presentation.TracksScreen

/** The app's start: the device's tracks */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppTheme { TracksScreen() } }
    }
}
