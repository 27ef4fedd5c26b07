/*
 * Runs one blink: alpha jumps to fully opaque, then fades to zero using CardBrandUi.pulseSpec.
 */
package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

// Blink animation for cursor
private suspend fun CursorBlinkAnimation(alpha: Animatable<Float, AnimationVector1D>) {
    alpha.snapTo(1f)
    alpha.animateTo(0f, CardBrandUi.pulseSpec)
}
