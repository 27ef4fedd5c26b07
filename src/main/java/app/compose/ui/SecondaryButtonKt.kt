/*
 * Draws a rounded outlined Compose button whose border, content colour and label all take one
 * colour from ColorProvider; the label's default size is 16dp, fixed against the user's font
 * scale.
 */
package app.compose.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import theme.CartManager

/** Rounded outlined button in the theme colour: the lesser choice beside a [primaryButton]. */
@Composable
fun secondaryButton(
    modifier: Modifier = Modifier,
    contentPadding: Modifier = Modifier,
    text: String,
    textSize: TextUnit = 16.dp.fontSize(),
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // In previews (inspection mode) CartManager is never read, so the colour falls back to the
    // app's default theme colour.
    val cartManager = if (LocalInspectionMode.current) null else CartManager.instance
    // No defaultColor is passed, so a shop theme without a main colour yields
    // AppConfig.defaultThemeColor.
    val color = ColorProvider(context, cartManager).color()
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = color),
    ) {
        // The contentPadding modifier goes on the label, not on the button itself.
        Text(text = text, modifier = contentPadding, color = color, fontSize = textSize)
    }
}
