package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/** Draws the content, then the cursor: a line [width] px wide at its end, at the animated alpha. */
class PulseBorderDrawer(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val width: Float,
    private val brush: Brush,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) = with(scope) {
        drawContent()
        drawLine(brush, Offset(size.width, 0f), Offset(size.width, size.height), width, alpha = animatable.value)
    }
}
