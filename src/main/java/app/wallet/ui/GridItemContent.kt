/*
 * Renders one cell of a lazy keypad grid from a prebuilt key list and is called with the cell's
 * index inside a LazyGridItemScope. A digit key becomes clickable centered text that reports the
 * key through onItemClick. The backspace key is a tinted icon that calls onBackspace. The clear
 * key renders an empty spacer, and any other key renders nothing. Both visible kinds share the
 * same padding, height and tint color.
 */
package app.wallet.ui

import androidx.annotation.ColorInt
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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

class GridItemContent(
    val items: List<KeypadKey>,
    /** Text and icon tint as an ARGB int. */
    @ColorInt val color: Int,
    val onItemClick: (KeypadKey) -> Unit,
    val onBackspace: () -> Unit
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // The index must lie within items, since an out-of-range index throws from the list
        // lookup.
        val keypadKey = items[index]
        when (keypadKey) {
            is KeypadKey.Digit -> {
                // Here clickable comes before padding, so the touch area includes the 12 dp
                // padding; the backspace Box applies padding first, so its click area excludes
                // that padding.
                Text(
                    text = keypadKey.value.toString(),
                    modifier = Modifier
                        .clickable { onItemClick(keypadKey) }
                        .padding(12.dp)
                        .height(35.dp),
                    color = Color(color),
                    fontSize = CardBrandUi.convertToSp(28.dp),
                    textAlign = TextAlign.Center,
                )
            }
            is KeypadKey.Backspace -> {
                Box(
                    modifier = Modifier
                        .padding(12.dp)
                        .height(35.dp)
                        .clickable { onBackspace() },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_backspace),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(Color(color))
                    )
                }
            }
            is KeypadKey.Clear -> {
                Spacer(Modifier)
            }

            else -> {}
        }
    }
}
