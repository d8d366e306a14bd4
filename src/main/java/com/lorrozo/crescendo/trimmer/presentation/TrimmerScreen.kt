/*
 * Builds the trimmer on TrimmerViewModel's flows: borders, zoom, fades, pitch, speed and playback
 * position live there, are read by the composables below and written by their gestures and
 * buttons. A new track resets the borders to the whole track and gets its own ExoPlayer, which
 * PreviewPlayer plays or pauses as the playing flag says, while followPlaybackPos, launched as the
 * position monitor, stores the player's position and stops at the end border. Focusing a border
 * sets the position to the start border and signals the monitor to seek there. The broadcast sent
 * when a trim ends is shown as a toast.
 */
package com.lorrozo.crescendo.trimmer.presentation

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.lorrozo.crescendo.core.common.caching.Formats
import com.lorrozo.crescendo.core.common.tracks.Track
import com.lorrozo.crescendo.core.common.trimming.FadeDurations
import com.lorrozo.crescendo.core.common.trimming.PitchAndSpeed
import com.lorrozo.crescendo.core.common.trimming.TrimRange
import com.lorrozo.crescendo.core.resources.R
import com.lorrozo.crescendo.core.resources.ui.theme.LocalAppColors
import com.lorrozo.crescendo.trimmer.domain.IS_TRIMMED_EXTRA
import com.lorrozo.crescendo.trimmer.domain.TRACK_TRIMMED_ACTION
import com.lorrozo.crescendo.trimmer.presentation.composition_locals.LocalTrimmerFocusPoints
import com.lorrozo.crescendo.trimmer.presentation.composition_locals.TrimmerFocusPoints
import com.lorrozo.crescendo.trimmer.presentation.effects.waveform.InitZoomStepsEffect
import com.lorrozo.crescendo.trimmer.presentation.effects.waveform.LoadAmplitudesEffect
import com.lorrozo.crescendo.trimmer.presentation.effects.waveform.RequestEndBorderFocusEffect
import com.lorrozo.crescendo.trimmer.presentation.effects.waveform.RequestStartBorderFocusEffect
import com.lorrozo.crescendo.trimmer.presentation.properties.compose.collectTrackAsState
import com.lorrozo.crescendo.trimmer.presentation.properties.compose.collectWaveformMaxWidthAsState
import com.lorrozo.crescendo.trimmer.presentation.views.TitleArtistColumn
import com.lorrozo.crescendo.trimmer.presentation.views.effects.EffectController
import com.lorrozo.crescendo.trimmer.presentation.views.file_save_dialog.FileSaveDialogContent
import com.lorrozo.crescendo.ui.utils.AppDialog
import com.lorrozo.crescendo.ui.utils.BroadcastReceiver
import com.lorrozo.crescendo.utils.extensions.collectLatestAsState
import java.io.File
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.androidx.compose.koinViewModel

/**
 * Passed to both collectWaveformMaxWidthAsState and InitZoomStepsEffect, so the waveform's widest
 * width and its zoom steps are computed from the same value.
 */
private const val SPIKE_WIDTH_RATIO = 5
/**
 * Upper end of both fade sliders, in seconds.
 */
private const val MAX_FADE_SECS = 10L
/**
 * Longest wait for a position reset in each monitor step, so while playing the position is read
 * about every 50 ms, and sooner after a reset.
 */
private const val PLAYBACK_POS_PERIOD_MILLIS = 50L

/**
 * The trimmer: the track's waveform with the trimmed range's borders, zoom, the range's preview,
 * the effect sliders, and saving the range to a new file, whose outcome is shown when it arrives.
 */
@Composable
fun TrimmerScreen(
    modifier: Modifier = Modifier,
    viewModel: TrimmerViewModel = koinViewModel(),
) {
    // Null until a track is set; while null there is no player and no save dialog, and the
    // waveform gets a duration of 0.
    val track by viewModel.collectTrackAsState()
    // Shared with SaveDialog and, through it, AppDialog, which receive the MutableState itself.
    val isDialogShownState = remember { mutableStateOf(false) }

    // Receives the broadcast that trimTrackAndSendBroadcast sends to this app's package when a
    // trim ends; a missing extra reads as false and shows the error message.
    BroadcastReceiver(TRACK_TRIMMED_ACTION) { context, intent ->
        val isTrimmed = intent.getBooleanExtra(IS_TRIMMED_EXTRA, false)
        val message = if (isTrimmed) R.string.file_trimmed else R.string.file_creation_error
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    // A new track is trimmed whole until the borders are moved
    LaunchedEffect(track) {
        // Runs again for each new track, so borders left from the previous track are replaced with
        // 0 and the new track's duration.
        track?.let {
            viewModel.setStartPosInMillis(0)
            viewModel.setEndPosInMillis(it.durationMillis)
        }
    }

    // Composed only while there is a track; when the track changes or becomes null, the old
    // player's DisposableEffect releases it.
    track?.let { PreviewPlayer(viewModel, it) }

    // The focus points are remembered once for the screen and provided to every Border, which
    // reads them with !!, so a Border must stay inside this provider.
    CompositionLocalProvider(LocalTrimmerFocusPoints provides remember { TrimmerFocusPoints() }) {
        Column(
            modifier = modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            TitleArtistColumn(Modifier.fillMaxWidth())
            // 0 without a track; the drawing and the border positions divide by the duration
            // coerced to at least 1.
            Waveform(viewModel, track?.durationMillis ?: 0)
            Row {
                ZoomButtons(viewModel)
                PlayButton(viewModel)
            }
            Effects(viewModel)
            // Disabled without a track, because SaveDialog needs one.
            IconButton(onClick = { isDialogShownState.value = true }, enabled = track != null) {
                Icon(painterResource(R.drawable.save), stringResource(R.string.save))
            }
        }
        // Needs both a track and the shown flag; hiding the dialog removes SaveDialog from the
        // composition, so its remembered filename and format start over the next time.
        track?.takeIf { isDialogShownState.value }?.let { SaveDialog(it, isDialogShownState, viewModel) }
    }
}

/**
 * The amplitudes as spikes, as wide as the zoom makes them and scrollable, with the borders of the
 * trimmed range on them.
 */
@Composable
private fun Waveform(viewModel: TrimmerViewModel, durationMillis: Long) {
    val amplitudes by viewModel.amplitudesFlow.collectLatestAsState(persistentListOf())
    // The widest waveform width in dp, reached when zoom equals zoomSteps.
    val maxWidth by viewModel.collectWaveformMaxWidthAsState(SPIKE_WIDTH_RATIO)
    val zoom by viewModel.zoomState.collectLatestAsState()
    val zoomSteps by viewModel.zoomStepsState.collectLatestAsState()
    val startMillis by viewModel.startPosInMillisState.collectLatestAsState()
    val endMillis by viewModel.endPosInMillisState.collectLatestAsState()
    val playbackPosMillis by viewModel.playbackPosInMillisState.collectLatestAsState()
    val primary = LocalAppColors.current.primary

    // The visible width in px, written by onSizeChanged on the outer box and read by
    // InitZoomStepsEffect.
    val screenWidthPxState = remember { mutableIntStateOf(0) }
    LoadAmplitudesEffect(viewModel)
    InitZoomStepsEffect(screenWidthPxState, viewModel, SPIKE_WIDTH_RATIO)

    // Each zoom step below zoomSteps halves maxWidth: with maxWidth 3200, zoomSteps 4 and zoom 1
    // the shift is 3, giving 400 dp; at zoom 4 it is 3200 dp. coerceAtLeast(0) keeps the shift
    // from going negative if zoom ever exceeds zoomSteps.
    val widthDp = (maxWidth shr (zoomSteps - zoom).coerceAtLeast(0)).dp
    // The same width in px, the scale that drag deltas are measured in.
    val widthPx = with(LocalDensity.current) { widthDp.toPx() }
    // Turns a horizontal drag in px into ms at the current zoom: with widthPx 1000 and a 200000 ms
    // track, 5 px equal 1000 ms; toLong drops any fraction.
    val toMillis = { dx: Float -> (dx / widthPx * durationMillis).toLong() }

    // onSizeChanged comes before horizontalScroll, so it measures the visible box rather than the
    // wider scrolled content.
    Box(
        Modifier
            .fillMaxWidth()
            .height(160.dp)
            .onSizeChanged { screenWidthPxState.intValue = it.width }
            .horizontalScroll(rememberScrollState())
    ) {
        // As wide as the zoom makes it, which can exceed the screen; the outer box scrolls it.
        Box(Modifier.width(widthDp).fillMaxHeight()) {
            Canvas(Modifier.fillMaxSize()) {
                // At least 1, so an empty or all-zero list doesn't divide by zero.
                val loudest = (amplitudes.maxOrNull() ?: 0).coerceAtLeast(1)
                // Spikes are spaced evenly from x = 0 and drawn symmetric about the middle, scaled
                // to the loudest: with height 200, amplitude 30 and loudest 60, half is 50 and the
                // line runs from 50 to 150. An empty list draws no spikes.
                amplitudes.forEachIndexed { i, amplitude ->
                    val x = i * size.width / amplitudes.size
                    val half = size.height / 2 * amplitude / loudest
                    drawLine(primary, Offset(x, size.height / 2 - half), Offset(x, size.height / 2 + half))
                }
                // The playback position, drawn as a 2 dp cyan line at its share of the width.
                val positionX = playbackPosMillis * size.width / durationMillis.coerceAtLeast(1)
                drawLine(Color.Cyan, Offset(positionX, 0f), Offset(positionX, size.height), 2.dp.toPx())
            }
            // onDrag adds to the state flow's current value, not to the composed startMillis, so
            // drag events that arrive before a recomposition still add up; the start is kept
            // between 0 and the end border.
            Border(
                isStart = true,
                xPx = startMillis * widthPx / durationMillis.coerceAtLeast(1),
                onDrag = { dx ->
                    val start = viewModel.startPosInMillisState.value + toMillis(dx)
                    viewModel.setStartPosInMillis(start.coerceIn(0, endMillis))
                },
                viewModel = viewModel,
            )
            // The end is kept between the start border and the track's duration, so the two
            // borders never cross.
            Border(
                isStart = false,
                xPx = endMillis * widthPx / durationMillis.coerceAtLeast(1),
                onDrag = { dx ->
                    val end = viewModel.endPosInMillisState.value + toMillis(dx)
                    viewModel.setEndPosInMillis(end.coerceIn(startMillis, durationMillis))
                },
                viewModel = viewModel,
            )
        }
    }
}

/** A border of the trimmed range at [xPx], dragged along the waveform; focused after each drag */
@Composable
private fun Border(isStart: Boolean, xPx: Float, onDrag: (Float) -> Unit, viewModel: TrimmerViewModel) {
    // Set when a drag stops; handed, with isPositionedState, to this border's focus-request
    // effect.
    val isDraggedState = remember { mutableStateOf(false) }
    // Set once layout has placed the border.
    val isPositionedState = remember { mutableStateOf(false) }
    // Throws if no TrimmerFocusPoints is provided above this border.
    val focusPoints = LocalTrimmerFocusPoints.current!!
    // Becomes the border's semantics description, so accessibility services can tell the start
    // border from the end border.
    val description = stringResource(if (isStart) R.string.start_time else R.string.end_time)

    if (isStart) RequestStartBorderFocusEffect(isDraggedState, isPositionedState)
    else RequestEndBorderFocusEffect(isDraggedState, isPositionedState)

    // Shifted left by half of its 12 dp width so the bar is centred on xPx. onFocusChanged sits
    // before focusable, so it observes that focusable and passes each change to the view model,
    // where PreviewPlayer reacts to it; focusRequester lets the border's effect request focus.
    Surface(
        color = LocalAppColors.current.fontColor,
        modifier = Modifier
            .offset { IntOffset(xPx.toInt() - 6.dp.roundToPx(), 0) }
            .width(12.dp)
            .fillMaxHeight()
            .semantics { contentDescription = description }
            .draggable(
                state = rememberDraggableState(onDrag),
                orientation = Orientation.Horizontal,
                onDragStopped = { isDraggedState.value = true },
            )
            .onPlaced { isPositionedState.value = true }
            .focusRequester(
                if (isStart) focusPoints.startBorderFocusRequester
                else focusPoints.endBorderFocusRequester
            )
            .onFocusChanged(viewModel::setFocusEvent)
            .focusable(),
    ) {}
}

/** Zoom out and in, within the zoom steps */
@Composable
private fun ZoomButtons(viewModel: TrimmerViewModel) = Row {
    val zoom by viewModel.zoomState.collectLatestAsState()
    val zoomSteps by viewModel.zoomStepsState.collectLatestAsState()

    // The enabled flags keep the buttons from taking zoom below 0 or above zoomSteps.
    IconButton(onClick = { viewModel.setZoom(zoom - 1) }, enabled = zoom > 0) {
        Icon(painterResource(R.drawable.zoom_out), stringResource(R.string.zoom_out))
    }
    IconButton(onClick = { viewModel.setZoom(zoom + 1) }, enabled = zoom < zoomSteps) {
        Icon(painterResource(R.drawable.zoom_in), stringResource(R.string.zoom_in))
    }
}

/** Plays the range's preview from the playback position, or pauses it, once the player is set up */
@Composable
private fun PlayButton(viewModel: TrimmerViewModel) {
    val isPlayerInitialized by viewModel.isPlayerInitializedState.collectLatestAsState()
    val isPlaying by viewModel.isPlayingState.collectLatestAsState()

    // Only flips the flag; PreviewPlayer's effect on it plays or pauses the player. Disabled until
    // PreviewPlayer has prepared a player.
    IconButton(onClick = { viewModel.setPlaying(!isPlaying) }, enabled = isPlayerInitialized) {
        if (isPlaying) Icon(painterResource(R.drawable.pause), stringResource(R.string.pause))
        else Icon(painterResource(R.drawable.play), stringResource(R.string.play))
    }
}

/**
 * The range's preview: a player for [track] at the trimmer's speed and pitch, playing and pausing
 * as the view model says, with its position monitor; released when the screen leaves. A moved
 * border puts the playback position back to the start border.
 */
@Composable
private fun PreviewPlayer(viewModel: TrimmerViewModel, track: Track) {
    val context = LocalContext.current
    // One player per track: a new track builds a new player, and the effect keyed on the player
    // releases the old one.
    val player = remember(track) { ExoPlayer.Builder(context).build() }
    val isPlaying by viewModel.isPlayingState.collectLatestAsState()
    val pitch by viewModel.pitchState.collectLatestAsState()
    val speed by viewModel.speedState.collectLatestAsState()
    val focusEvent by viewModel.focusEventState.collectLatestAsState()
    val startMillis by viewModel.startPosInMillisState.collectLatestAsState()
    val endMillis by viewModel.endPosInMillisState.collectLatestAsState()

    // Setup runs in order: media, prepare, the flag that enables the play button, then the
    // monitor. Disposal cancels the monitor before releasing the player, so the monitor isn't left
    // reading a released player, and clears the playing and initialized flags so the play button
    // resets.
    DisposableEffect(player) {
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(track.path))))
        player.prepare()
        viewModel.setPlayerInitialized(true)
        viewModel.launchPlaybackPosMonitorTask { followPlaybackPos(player, viewModel) }
        onDispose {
            viewModel.releasePlaybackPosMonitorTask()
            viewModel.setPlaying(false)
            viewModel.setPlayerInitialized(false)
            player.release()
        }
    }
    // PlaybackParameters takes speed first and pitch second; they are reapplied whenever either
    // slider changes.
    LaunchedEffect(player, pitch, speed) {
        player.playbackParameters = PlaybackParameters(speed, pitch)
    }
    // Pausing keeps the stored position; playing clears the finished flag and seeks to the stored
    // position, which the monitor or a border focus has set, before it plays.
    LaunchedEffect(player, isPlaying) {
        if (!isPlaying) return@LaunchedEffect player.pause()
        viewModel.setPlaybackTaskFinished(false)
        player.seekTo(viewModel.playbackPosInMillisState.value)
        player.play()
    }
    // Acts only while a border is focused: focusing a border, or moving either border while one is
    // focused, puts the position at the start border and signals the monitor, which then seeks the
    // player there.
    LaunchedEffect(focusEvent, startMillis, endMillis) {
        if (focusEvent?.isFocused != true) return@LaunchedEffect
        viewModel.setPlaybackPosInMillis(startMillis)
        viewModel.resetPlaybackPosCondVar.signal()
    }
}

/**
 * The position monitor: while the preview plays, stores the player's position; at the end border
 * (or the track's end) pauses, finishes the task and puts the position back to the start border.
 * Between its steps it waits for a reset of the position, and moves the player to the start
 * border before it follows on.
 */
private suspend fun followPlaybackPos(player: ExoPlayer, viewModel: TrimmerViewModel) =
    withContext(Dispatchers.Main) {
        // Never ends on its own; it stops when the monitor task is cancelled.
        while (true) {
            // withTimeoutOrNull gives null after 50 ms, so the seek to the start border runs only
            // when the wait for a reset returns in time with a result.
            withTimeoutOrNull(PLAYBACK_POS_PERIOD_MILLIS) { viewModel.resetPlaybackPosCondVar.wait() }
                ?.let { player.seekTo(viewModel.startPosInMillisState.value) }
            // While paused, skips reading the position but keeps waiting, so resets still seek the
            // player.
            if (!viewModel.isPlayingState.value) continue

            val position = player.currentPosition
            // Before the end border and not at the track's end: store the position, which moves
            // the cyan line.
            if (position < viewModel.endPosInMillisState.value && player.playbackState != Player.STATE_ENDED) {
                viewModel.setPlaybackPosInMillis(position)
                continue
            }
            // At the end border: with start 10000, end 30000 and the player at 30020, this pauses
            // it, clears playing, marks the task finished and stores 10000, so the next play seeks
            // back to the start border.
            player.pause()
            viewModel.setPlaying(false)
            viewModel.setPlaybackTaskFinished(true)
            viewModel.setPlaybackPosInMillis(viewModel.startPosInMillisState.value)
        }
    }

/** The sliders of the fades, or of pitch and speed, as the two buttons choose */
@Composable
private fun Effects(viewModel: TrimmerViewModel) = Column {
    // 0 shows the fade sliders; any other value shows pitch and speed.
    val shownEffectsOrd by viewModel.shownEffectsOrdState.collectLatestAsState()
    val fadeInSecs by viewModel.fadeInSecsState.collectLatestAsState()
    val fadeOutSecs by viewModel.fadeOutSecsState.collectLatestAsState()
    val pitch by viewModel.pitchState.collectLatestAsState()
    val speed by viewModel.speedState.collectLatestAsState()

    Row {
        TextButton(onClick = { viewModel.setShownEffectsOrd(0) }) {
            Text(stringResource(R.string.fade))
        }
        TextButton(onClick = { viewModel.setShownEffectsOrd(1) }) {
            Text(stringResource(R.string.pitch) + " / " + stringResource(R.string.speed))
        }
    }

    if (shownEffectsOrd == 0) {
        // steps is one fewer than MAX_FADE_SECS; setEffect converts the slider value to Long,
        // dropping any fraction.
        EffectController(
            label = stringResource(R.string.fade_in),
            iconPainter = painterResource(R.drawable.fade_in),
            valueState = fadeInSecs,
            minValue = 0L,
            maxValue = MAX_FADE_SECS,
            setEffect = { viewModel.setFadeInSecs(it.toLong()) },
            steps = MAX_FADE_SECS.toInt() - 1,
        )
        EffectController(
            label = stringResource(R.string.fade_out),
            iconPainter = painterResource(R.drawable.fade_out),
            valueState = fadeOutSecs,
            minValue = 0L,
            maxValue = MAX_FADE_SECS,
            setEffect = { viewModel.setFadeOutSecs(it.toLong()) },
            steps = MAX_FADE_SECS.toInt() - 1,
        )
    } else {
        // Pitch and speed both range from 0.5 to 2 and feed the preview's PlaybackParameters and
        // the PitchAndSpeed given to the save dialog. audioFilters takes the tempo as speed over
        // pitch: pitch 2 with speed 0.5 gives 0.25, built as two atempo=0.5 filters.
        EffectController(
            label = stringResource(R.string.pitch),
            iconPainter = painterResource(R.drawable.pitch),
            valueState = pitch,
            minValue = 0.5f,
            maxValue = 2f,
            setEffect = viewModel::setPitch,
        )
        // In audioFilters the output lasts the range over the speed: speed 2 on a 30000 ms range
        // gives 15 s, so a 3 s fade-out starts at 12 s.
        EffectController(
            label = stringResource(R.string.speed),
            iconPainter = painterResource(R.drawable.speed),
            valueState = speed,
            minValue = 0.5f,
            maxValue = 2f,
            setEffect = viewModel::setSpeed,
        )
    }
}

/** Asks for the new file's name and format, then trims the range into it */
@Composable
private fun SaveDialog(
    track: Track,
    isDialogShownState: MutableState<Boolean>,
    viewModel: TrimmerViewModel,
) {
    // Remembered only while the dialog is composed, so reopening it starts with an empty name.
    val filenameState = remember { mutableStateOf("") }
    // Indexes both the option labels and Formats.entries, so the labels must be listed in the
    // order of Formats' entries.
    val selectedSaveOptionIndexState = remember { mutableStateOf(0) }
    // Collected here so the dialog gets the borders, fades, pitch and speed current at each
    // recomposition.
    val startMillis by viewModel.startPosInMillisState.collectLatestAsState()
    val endMillis by viewModel.endPosInMillisState.collectLatestAsState()
    val fadeInSecs by viewModel.fadeInSecsState.collectLatestAsState()
    val fadeOutSecs by viewModel.fadeOutSecsState.collectLatestAsState()
    val pitch by viewModel.pitchState.collectLatestAsState()
    val speed by viewModel.speedState.collectLatestAsState()

    // AppDialog receives the same shown flag that TrimmerScreen reads to compose this dialog.
    AppDialog(isDialogShownState) {
        // TrimRange takes the start and the length: borders at 15000 and 45000 ms give a 30000 ms
        // range. Saving is clickable only for a name with a non-blank character, so a name of
        // spaces keeps it off.
        FileSaveDialogContent(
            fileSaveOptions = arrayOf(
                stringResource(R.string.mp3),
                stringResource(R.string.wav),
                stringResource(R.string.aac),
            ),
            track = track,
            audioFormat = Formats.entries[selectedSaveOptionIndexState.value],
            pitchAndSpeed = PitchAndSpeed(pitch, speed),
            trimRange = TrimRange(startMillis, endMillis - startMillis),
            fadeDurations = FadeDurations(fadeInSecs, fadeOutSecs),
            isSaveButtonClickable = filenameState.value.isNotBlank(),
            isDialogShownState = isDialogShownState,
            filenameState = filenameState,
            selectedSaveOptionIndexState = selectedSaveOptionIndexState,
            modifier = Modifier.padding(16.dp),
        )
    }
}
