/*
 * Renders one cell of a keypad grid. The invocable holds the key list and the callbacks, and each
 * call looks up the key at the grid index and draws it by its kind. A digit draws as tappable text
 * that passes the key to onKeyClick. The backspace draws as a tinted tappable icon that calls
 * onBackspaceClick. A Clear key draws an empty Spacer, so its grid slot stays but does nothing,
 * and other key kinds draw nothing at all.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class GridKeyItemContent(
    private val keys: List<KeypadKey>,
    private val onKeyClick: (KeypadKey) -> Unit,
    // Change flags handed down from the enclosing composable.
    private val keyFlags: Int,
    private val textColor: Color,
    private val onBackspaceClick: () -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // An index outside keys throws IndexOutOfBoundsException, so the grid's item count must
        // not exceed keys.size.
        val key = keys[index]
        when (key) {
            is KeypadKey.Digit -> {
                Text(
                    text = key.value.toString(),
                    modifier = Modifier
                        .clickableNoIndication {
                            onKeyClick(key)
                        }
                        .padding(12.dp)
                        .height(35.dp),
                    color = textColor,
                    fontSize = 28.dp.convertToSp(),
                    textAlign = TextAlign.Center,
                )
            }

            is KeypadKey.Backspace -> {
                // Uses the same 12dp padding and 35dp height as the digit cells, so the backspace
                // lines up with the digits in its row.
                Box(
                    modifier = Modifier
                        .padding(12.dp)
                        .height(35.dp)
                        .clickableNoIndication {
                            onBackspaceClick()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(DrawableResources.icon_backspace),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(textColor)
                    )
                }
            }

            is KeypadKey.Clear -> {
                // The empty Spacer fills the slot so the keys after it keep their grid positions.
                Spacer(modifier = Modifier)
            }

            else -> {}
        }
    }
}
