/*
 * Builds the streaming screen from PlayingViewModel and StreamServiceAccessor. The URL field and
 * play button send a URL to the stream service, and the stored stream metadata drives the title,
 * the author and a cover loaded in the background. The cover's palette and the stream's live flag
 * feed DownloadButton. PositionSlider reads the stored audio status to pick which length, the
 * track's or the stream's, bounds the slider.
 */
package com.lorrozo.crescendo.playing.presentation

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.palette.graphics.Palette
import com.lorrozo.crescendo.core.common.AudioStatus
import com.lorrozo.crescendo.core.media.images.ImageSize
import com.lorrozo.crescendo.core.media.images.VideoCoverBitmapWithPaletteAsyncBuilder
import com.lorrozo.crescendo.core.media.images.VideoCoverBitmapWithPaletteAsyncCallback
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.playing.presentation.effects.PlaybackPositionFetcher
import com.lorrozo.crescendo.playing.presentation.views.utils_buttons.DownloadButton
import com.lorrozo.crescendo.system.services.stream.StreamServiceAccessor
import com.lorrozo.crescendo.ui.utils.AppOutlinedTextField
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Streaming: a video URL to stream, the current stream's title, author and cover with its
 * download button, and the position of the stored audio source.
 */
@Composable
fun PlayingScreen(
    modifier: Modifier = Modifier,
    viewModel: PlayingViewModel = koinViewModel(),
    streamServiceAccessor: StreamServiceAccessor = koinInject(),
) = Column(
    modifier = modifier.fillMaxSize().padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    val context = LocalContext.current
    val appColors = LocalAppColors.current
    // Null until the first stored metadata arrives; meanwhile the screen shows the fallback title
    // and author and no cover.
    val metadata by viewModel.currentMetadataFlow.collectLatestAsState(initialValue = null)
    var url by remember { mutableStateOf("") }
    // The loaded cover with its palette, null while none is loaded.
    var cover by remember { mutableStateOf<Pair<Palette, Bitmap>?>(null) }

    // Keyed on metadata, so each new stream restarts the load and cancels one still running; null
    // metadata clears the cover.
    LaunchedEffect(metadata) {
        cover = metadata?.let {
            // The builder is invoked in the effect's coroutine scope and its result awaited, so a
            // bitmap lands in cover only if metadata has not changed in the meantime.
            VideoCoverBitmapWithPaletteAsyncBuilder(
                it, context, ImageSize(512, 512), VideoCoverBitmapWithPaletteAsyncCallback,
            ).invoke(this).await()
        }
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        AppOutlinedTextField(
            value = url,
            onValueChange = { url = it },
            modifier = Modifier.weight(1f),
            label = { Text(stringResource(R.string.enter_stream_url)) },
        )
        // The URL is trimmed before it is sent, and the button stays disabled while the field is
        // blank, so whitespace alone never starts a stream.
        Button(
            onClick = { streamServiceAccessor.startStreaming(url.trim()) },
            enabled = url.isNotBlank(),
        ) {
            Text(stringResource(R.string.play))
        }
    }

    cover?.let { (_, bitmap) ->
        Image(bitmap.asImageBitmap(), stringResource(R.string.video_cover), Modifier.size(240.dp))
    }
    Text(
        text = metadata?.title ?: stringResource(R.string.stream_no_name),
        color = appColors.fontColor,
        fontSize = 20.sp,
    )
    Text(metadata?.author ?: stringResource(R.string.unknown_streamer), color = appColors.primary)

    PositionSlider(viewModel, streamServiceAccessor)
    // Palette is null and isLive false until a cover and metadata exist.
    DownloadButton(palette = cover?.first, isLiveStreaming = metadata?.isLive ?: false)
}

/**
 * The position of the stored audio source in its length; released, it seeks the stream (the track
 * player has no seek of its own).
 */
@Composable
private fun PositionSlider(
    viewModel: PlayingViewModel,
    streamServiceAccessor: StreamServiceAccessor,
) {
    // Until the stored status arrives, the first declared AudioStatus entry is assumed.
    val audioStatus by viewModel.audioStatusFlow
        .collectLatestAsState(initialValue = AudioStatus.entries.first())
    val metadata by viewModel.currentMetadataFlow.collectLatestAsState(initialValue = null)
    val track by viewModel.currentTrackFlow.collectLatestAsState(initialValue = null)
    val positionState = remember { mutableStateOf(0L) }
    var isDragging by remember { mutableStateOf(false) }
    // Exhaustive over the two AudioStatus entries: a playing track bounds the slider by its
    // duration, a stream by its metadata's, and a missing track or missing metadata gives 0.
    val durationMillis = when (audioStatus) {
        AudioStatus.PLAYING -> track?.durationMillis
        AudioStatus.STREAMING -> metadata?.durationMillis
    } ?: 0L

    // Receives the status, the drag flag and the shared position state, which the slider below
    // also writes while it is dragged.
    PlaybackPositionFetcher(audioStatus, isDragging, positionState)
    // Dragging writes the thumb position into positionState and sets isDragging, and release
    // clears the flag. The range's upper end is at least 1, so an unknown length of 0 gives the
    // range 0..1 rather than 0..0.
    Slider(
        value = positionState.value.toFloat(),
        onValueChange = {
            isDragging = true
            positionState.value = it.toLong()
        },
        onValueChangeFinished = {
            isDragging = false
            if (audioStatus == AudioStatus.STREAMING) streamServiceAccessor.seekTo(positionState.value)
        },
        valueRange = 0f..durationMillis.coerceAtLeast(1).toFloat(),
        modifier = Modifier.fillMaxWidth(),
    )
}
