/*
 * Modifier transform that makes an element clickable with no visual press indication. composed
 * lets each composition remember its own MutableInteractionSource across recompositions. When
 * enabled is false, clicks are ignored. The click lambda is passed through InvokeCallback, which
 * simply forwards the call.
 */
package talrebex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class ClickableModifier(private val enabled: Boolean, val onClick: () -> Unit) :
    (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.composed {
            val interactionSource = remember {
                MutableInteractionSource()
            }
            return@composed clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = InvokeCallback(onClick)
            )
        }
    }
}
