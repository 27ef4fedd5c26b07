/*
 * Copies a player's status into Compose states each time the player reports events, so the UI
 * reads them as observable values.
 */
package app.ixrorix.component

import androidx.compose.runtime.MutableState
import com.google.android.exoplayer2.Player

internal class PlayerStateListener constructor(
    private val isPlaying: MutableState<Boolean>,
    private  val duration: MutableState<Long>,
    private  val contentPosition: MutableState<Long>,
    private  val bufferedPercentage: MutableState<Int>,
    private  val playbackState: MutableState<Int?>,
    private  val isMuted: MutableState<Boolean>,
    private  val isEnded: MutableState<Boolean>
) : Player.Listener {
    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // Every field is refreshed on every batch of events, whichever event fired.
        isPlaying.value = player.isPlaying
        duration.value = player.duration
        contentPosition.value = player.contentPosition
        bufferedPercentage.value = player.bufferedPercentage
        playbackState.value = player.playbackState
        // The player counts as muted only when its volume is exactly zero.
        isMuted.value = player.volume == 0f
        // This reads the playbackState value written just above, so it reflects the current event.
        isEnded.value = playbackState.value == Player.STATE_ENDED
    }
}
