/*
 * Shared Compose helpers for the card screens: a looping on/off float animation, a Dp-to-sp
 * conversion through the current density, a click modifier with no visual feedback, and a mapping
 * from card brand to its icon. CardBrandUi forwards to the top-level versions so screens can reach
 * all of them through one object. The sp conversion and the painter read composition locals or
 * resources, so they must be called from composable code.
 */
package app.wallet.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.garravio.sdk.wallet.CardBrand

/**
 * The keyframes make a square wave: 1 from 0 to 499 ms, a one-millisecond drop to 0 at 500, held
 * through 999, and then the cycle repeats from full value.
 */
val PulseSpec: AnimationSpec<Float> =
    infiniteRepeatable<Float>(
        animation =
            keyframes {
                durationMillis = 1000
                1f at 0
                1f at 499
                0f at 500
                0f at 999
            },
    )

/**
 * Dp.toSp divides by the font scale, so with a font scale of 1.25, 16.dp becomes 12.8.sp, and with
 * a scale of 1 the number is unchanged.
 */
@Composable
fun Dp.convertToSp(): TextUnit = with(LocalDensity.current) { this@convertToSp.toSp() }

fun Modifier.clickableNoIndication(
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier =
    composed {
        // Running inside composed lets remember give each use site its own interaction source that
        // survives recomposition; a null indication removes the press ripple.
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClick = onClick,
        )
    }

@Composable
fun cardBrandPainter(brand: CardBrand?): Painter =
    when (brand) {
        CardBrand.Visa -> painterResource(R.drawable.icon_visa)
        CardBrand.MasterCard -> painterResource(R.drawable.icon_master)
        CardBrand.JCB -> painterResource(R.drawable.icon_jcb)
        CardBrand.UnionPay -> painterResource(R.drawable.icon_unionpay)
        else -> painterResource(R.drawable.creditcard_input)
    }

/** The helpers above under the names the screens call them by. */
object CardBrandUi {
    val pulseSpec: AnimationSpec<Float> get() = PulseSpec

    @Composable
    fun convertToSp(dp: Dp): TextUnit = dp.convertToSp()

    fun clickModifier(modifier: Modifier, enabled: Boolean = true, onClick: () -> Unit): Modifier =
        modifier.clickableNoIndication(enabled, onClick)

    @Composable
    fun cardBrandPainter(brand: CardBrand?): Painter = app.wallet.ui.cardBrandPainter(brand)
}
