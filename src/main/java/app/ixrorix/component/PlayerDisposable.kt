/*
 * Releases the player and detaches its listener when the owning effect leaves the composition.
 */
package app.ixrorix.component

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer

internal class PlayerDisposable constructor(
    private val player: ExoPlayer,
    private val listener: PlayerStateListener
) : DisposableEffectResult {
    override fun dispose() {
        // The listener is removed before release, so it gets no callbacks during teardown.
        player.removeListener(listener)
        player.release()
    }
}
