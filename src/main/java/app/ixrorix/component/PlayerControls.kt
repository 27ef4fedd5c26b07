/*
 * Draws the video player's overlay controls and its thumbnail in Compose. PlayerControls reads
 * each State's value while composing, so it recomposes as the player's states change. It changes
 * no state itself and reports taps and slider drags through its three callbacks. VideoThumbnail
 * fills its box with a cropped image loaded from the url.
 */
package app.ixrorix.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.startup.R
import coil.compose.AsyncImage

/**
 * The staff board video's controls over the player, shown while [showControls] holds: play/pause in
 * the middle, the sound switch at the top, the buffered share and the position (a slider that seeks)
 * at the bottom.
 */
@Composable
fun PlayerControls(
    modifier: Modifier = Modifier,
    showControls: State<Boolean>,
    isPlaying: State<Boolean>,
    isMuted: State<Boolean>,
    playbackState: State<Int?>,
    bufferedPercentage: State<Int>,
    contentPosition: State<Long>,
    duration: State<Long>,
    onPlayClicked: () -> Unit,
    onMutedClicked: () -> Unit,
    onSeekChanged: (Float) -> Unit,
) {
    // Hidden controls compose nothing, so no tap can land on them.
    if (!showControls.value) return
    // A translucent black scrim sits behind the controls so the white label stays readable.
    Box(modifier = modifier.background(Color(0x66000000))) {
        Box(modifier = Modifier.size(48.dp).align(Alignment.Center).clickable(onClick = onPlayClicked)) {
            PlayPauseIcon(isPlaying, playbackState)()
        }
        // The label names the action a tap takes, so while muted it offers turning the sound on.
        Text(
            text = stringResource(if (isMuted.value) R.string.staff_board_video_sound_on else R.string.staff_board_video_mute),
            color = Color.White,
            modifier = Modifier.align(Alignment.TopEnd).padding(12.dp).clickable(onClick = onMutedClicked)
        )
        // bufferedPercentage runs from 0 to 100, and dividing it by 100f gives the indicator's 0
        // to 1 progress, so 45 becomes 0.45.
        LinearProgressIndicator(
            progress = bufferedPercentage.value / 100f,
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            color = Color.LightGray
        )
        // The range's end is kept at least 1, so an unknown or zero duration still gives a valid
        // range. The slider shares the bottom edge with the buffer bar.
        Slider(
            value = contentPosition.value.toFloat(),
            onValueChange = onSeekChanged,
            valueRange = 0f..duration.value.coerceAtLeast(1L).toFloat(),
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth()
        )
    }
}

/** The picture shown over the player until its video plays. */
@Composable
fun VideoThumbnail(modifier: Modifier = Modifier, url: String) {
    AsyncImage(model = url, contentDescription = null, modifier = modifier.fillMaxSize(), contentScale = ContentScale.Crop)
}
