package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/** Blinks the amount's cursor: the alpha goes from 1 to 0 and back, every half second, until cancelled. */
class PulseAnimationEffect(private val animatable: Animatable<Float, AnimationVector1D>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.snapTo(1f)
        animatable.animateTo(0f, infiniteRepeatable(tween(500), RepeatMode.Reverse))
    }
}
