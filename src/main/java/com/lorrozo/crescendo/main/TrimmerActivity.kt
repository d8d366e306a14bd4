/*
 * Opens the trimmer for one device track. It reads the file path from its intent, looks that path
 * up in the media store off the main thread and hands the first match to the view model. The
 * trimmer screen is shown at once while the lookup runs.
 */
package com.lorrozo.crescendo.main

import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.lorrozo.crescendo.core.media.files.queryAudioTracks
import com.lorrozo.crescendo.core.resources.ui.theme.AppTheme
import com.lorrozo.crescendo.trimmer.presentation.TrimmerScreen
import com.lorrozo.crescendo.trimmer.presentation.TrimmerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Trims the device track whose file is the PATH_EXTRA of its intent.
 */
class TrimmerActivity : ComponentActivity() {
    private val viewModel: TrimmerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra(PATH_EXTRA).orEmpty()

        lifecycleScope.launch {
            // The query runs on the IO dispatcher, and the result comes back to the lifecycle
            // scope before setTrack; with no match the view model is left unchanged.
            withContext(Dispatchers.IO) {
                contentResolver.queryAudioTracks("${MediaStore.Audio.Media.DATA} = ?", arrayOf(path))
            }.firstOrNull()?.let(viewModel::setTrack)
        }

        setContent { AppTheme { TrimmerScreen() } }
    }

    companion object {
        const val PATH_EXTRA = "path"
    }
}
