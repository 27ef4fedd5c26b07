/*
 * Draws the wrapped content, then a vertical line along its right edge at full height. The line's
 * opacity follows an animated value, and a stroke given in Dp is converted to pixels at draw time.
 */
package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

private class DividerLineDrawer(
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val strokeWidth: Dp,
    private val color: SolidColor
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val rawAlpha = alpha.value
        // The clamp keeps an overshooting animation within valid opacity: 1.08 draws at 1, and
        // -0.2 becomes 0, so the line is skipped.
        val tvAlpha = rawAlpha.coerceIn(0f, 1f)
        if (tvAlpha != 0f) {
            // x equals the full width, so the line runs from the top-right corner to the
            // bottom-right corner.
            val start = Offset(scope.size.width, 0f)
            val end = Offset(scope.size.width, scope.size.height)
            scope.drawLine(
                brush = color,
                start = start,
                end = end,
                strokeWidth = with(scope) { strokeWidth.toPx() },
                alpha = tvAlpha
            )
        }
    }
}
