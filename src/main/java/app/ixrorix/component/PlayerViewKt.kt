/*
 * Plays a muted video in Compose by setting up a caller-supplied ExoPlayer once, copying its state
 * into remembered Compose states, and drawing a thumbnail and a controls overlay on top of it.
 * PlayerView prepares the player and starts three effects: one follows the external pause flag,
 * one polls the position every 100 ms and one registers a listener that writes into the shared
 * states. It then hands the player to VideoPlayer, which wraps a StyledPlayerView in an
 * AndroidView. The control callbacks act on the player directly, while the overlay reads the
 * states that the listener and the poller update.
 */
package app.ixrorix.component

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import kotlinx.coroutines.delay
import talrebex.ClickableModifier

@Composable
fun PlayerView(
    modifier: Modifier = Modifier,
    videoUrl: String,
    thumbnailUrl: String,
    shouldPauseVideo: State<Boolean>,
    player: ExoPlayer?
) {
    // Children are drawn in order, so the video sits at the bottom, then the thumbnail, then the
    // controls.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

        val context = LocalContext.current
        // remember has no keys, so the media source is built and prepared only on first
        // composition, and later videoUrl or player arguments are not applied. Volume 0 means
        // playback starts muted, which isMuted below then reads as true.
        val exoPlayer = remember {
            player?.apply {
                val defaultDataSourceFactory = DefaultDataSource.Factory(context)
                val dataSourceFactory: DataSource.Factory =
                    DefaultDataSource.Factory(context, defaultDataSourceFactory)
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(videoUrl))

                setMediaSource(mediaSource)
                prepare()
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                repeatMode = Player.REPEAT_MODE_OFF
                volume = 0f
            }
        }
        val showControls = remember { mutableStateOf(false) }
        // With no player this falls back to true.
        val isPlaying = remember { mutableStateOf(exoPlayer?.isPlaying ?: true) }
        val isMuted = remember { mutableStateOf(exoPlayer?.volume == 0f) }
        val playbackState = remember { mutableStateOf(exoPlayer?.playbackState) }
        val contentPosition = remember { mutableStateOf(0L) }
        val duration = remember { mutableStateOf(0L) }
        val bufferedPercentage = remember { mutableStateOf(0) }
        // This starts as true, so the thumbnail is drawn until something sets it to false.
        val isEnded = remember { mutableStateOf(true) }

        // Hide the controls again after they have been shown for a while
        LaunchedEffect(showControls.value) {
            // The effect is keyed on the value, so hiding the controls by tapping again cancels
            // the pending 2500 ms delay.
            if (showControls.value) {
                delay(2500)
                showControls.value = false
            }
        }

        // When player is null, no effects run and no video view is drawn, but the thumbnail and
        // controls are still composed.
        exoPlayer?.run {

            LaunchedEffect(shouldPauseVideo.value) {

                if (shouldPauseVideo.value) {
                    pause()
                } else {
                    play()
                }
            }

            // Poll the playback position to keep the progress up to date
            LaunchedEffect(Unit) {
                // The loop runs until the composition leaves, because LaunchedEffect cancels its
                // coroutine, and it refreshes the position 10 times a second.
                while (true) {
                    contentPosition.value = exoPlayer.contentPosition
                    delay(100)
                }
            }

            // The key is constant, so the listener is added once, and the returned
            // PlayerDisposable is given the same player and listener for disposal.
            DisposableEffect(true) {

                playWhenReady = true

                val listener = PlayerStateListener(
                    isPlaying,
                    duration,
                    contentPosition,
                    bufferedPercentage,
                    playbackState,
                    isMuted,
                    isEnded
                )

                addListener(listener)

                PlayerDisposable(
                    player = exoPlayer,
                    listener
                )
            }

            VideoPlayer(
                modifier = Modifier.fillMaxSize(),
                player = exoPlayer,
                onClick = { showControls.value = !showControls.value }
            )
        }


        if (isEnded.value) {
            VideoThumbnail(modifier, thumbnailUrl)
        }

        PlayerControls(
            modifier = Modifier.fillMaxSize(),
            showControls = showControls,
            isPlaying = isPlaying,
            isMuted = isMuted,
            playbackState = playbackState,
            bufferedPercentage = bufferedPercentage,
            contentPosition = contentPosition,
            duration = duration,
            onPlayClicked = {
                if (exoPlayer?.isPlaying == true) {
                    // Whichever branch runs, the local isPlaying value is then flipped without
                    // waiting for a player callback.
                    exoPlayer.pause()
                } else if (exoPlayer?.isPlaying == false && playbackState.value == Player.STATE_ENDED) {
                    // This branch handles a finished clip: isPlaying is false and the state is
                    // STATE_ENDED, so playback restarts from window 0 at 0 ms.
                    exoPlayer.seekTo(0, 0)
                    exoPlayer.playWhenReady = true
                } else {
                    exoPlayer?.play()
                }
                isPlaying.value = !isPlaying.value
            },
            onMutedClicked = {
                if (exoPlayer?.volume == 0f) {
                    // Volume only switches between 0 and 1, and any other level counts as unmuted
                    // and drops to 0.
                    exoPlayer.volume = 1f
                } else {
                    exoPlayer?.volume = 0f
                }
            },
            onSeekChanged = { timeMs ->
                exoPlayer?.seekTo(timeMs.toLong())
            }
        )
    }
}

/**
 * Shows the given player in a black, clickable box, with ExoPlayer's own controller turned off so
 * that only the Compose overlay handles input.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    player: Player,
    onClick: () -> Unit
) {

    val context = LocalContext.current
    Box(modifier = modifier
        .background(Color.Black)
        .let(ClickableModifier(true, onClick)),
        contentAlignment = Alignment.Center,
    ) {
        // The factory runs once, so the player is attached to the view only when the view is
        // created.
        AndroidView(
            factory = {
                StyledPlayerView(context).apply {
                    this.setUseArtwork(true)
                    this.player = player
                    this.useController = false
                    // This keeps the last frame on screen while the player is reset.
                    this.setKeepContentOnPlayerReset(true)
                    // Zoom mode fills the view and crops whatever overflows instead of adding
                    // letterbox bars.
                    this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

                    this.layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                }
            },
            modifier = modifier.testTag("VideoPlayer")
        )
    }
}
