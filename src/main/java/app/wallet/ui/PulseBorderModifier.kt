/*
 * Returns a composable modifier extension that draws a pulsing border only when enabled; one
 * remembered Animatable, starting at 1.0, is passed to both PulseAnimationEffect and
 * PulseBorderDrawer, so they share a single animated value across recompositions.
 */
package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.AnnotatedString

fun pulseBorderModifier(
    color: Color,
    enabled: Boolean,
    text: AnnotatedString,
    width: Float
): @Composable Modifier.() -> Modifier = {
    val animatable = remember { Animatable(1.0f) }
    val brush = SolidColor(color)
    if (enabled) {
        // The animation restarts whenever the text changes
        LaunchedEffect(text, PulseAnimationEffect(animatable))
        drawWithContent(PulseBorderDrawer(animatable, width, brush))
    } else {
        // When disabled, the receiver comes back unchanged, so no border is drawn.
        this
    }
}
