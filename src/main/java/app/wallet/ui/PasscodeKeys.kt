/*
 * Draws the two kinds of passcode keypad key as composables: a text key and a backspace icon key.
 * Each is coloured from an ARGB int and reports taps through onClick. Both use 12 dp padding and a
 * 35 dp height, so keys of either kind line up in one row.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** One text key of the passcode keypad (KeypadGrid), drawn as GridItemContent draws a digit. */
@Composable
fun TextKey(color: Int, text: String, onClick: () -> Unit) {
    // The clickable comes before the padding, so the whole padded area takes taps; the 28 dp size
    // goes through CardBrandUi.convertToSp to become the font size.
    Text(
        text = text,
        modifier = Modifier.clickable { onClick() }.padding(12.dp).height(35.dp),
        color = Color(color),
        fontSize = CardBrandUi.convertToSp(28.dp),
        textAlign = TextAlign.Center,
    )
}

/** The backspace key of the passcode keypad, drawn as GridItemContent draws it. */
@Composable
fun BackspaceKey(color: Int, onClick: () -> Unit) {
    // Here the padding comes before the clickable, so only the inner 35 dp area takes taps, unlike
    // TextKey.
    Box(
        modifier = Modifier.padding(12.dp).height(35.dp).clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // The tint recolours the backspace icon with the same colour the text keys use.
        Image(
            painter = painterResource(DrawableResources.icon_backspace),
            contentDescription = "",
            colorFilter = ColorFilter.tint(Color(color)),
        )
    }
}
