/*
 * Chooses a play or pause drawable from shared player state and draws it to fill its space.
 * Because the class reads both states through value, the composition is recomposed when either one
 * changes.
 */
package app.ixrorix.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.startup.R.drawable as ResDrawable
import com.google.android.exoplayer2.Player

internal class PlayPauseIcon constructor(
    private val isPlaying: State<Boolean>,
    private val playbackState: State<Int?>
) {
    /** 播放图标 */
    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxSize()
        // The pause icon shows only while the player is playing; every other case, including the
        // ended state, shows the play icon.
        val resId = when (isPlaying.value) {
            true -> ResDrawable.ic_pause
            false -> when (playbackState.value) {
                Player.STATE_ENDED -> ResDrawable.ic_play
                else -> ResDrawable.ic_play
            }
        }
        Image(
            painter = painterResource(id = resId),
            contentDescription = "play/pause",
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    }
}
