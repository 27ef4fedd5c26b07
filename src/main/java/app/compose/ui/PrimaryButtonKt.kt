/*
 * Draws a text button with 5 dp rounded corners and a text label. Its background and text colors
 * come from the caller when given, and otherwise from a ColorProvider built from the current
 * context. Outside previews the provider also receives CartManager.instance, so its colors can
 * depend on that shared object. In previews it receives null instead.
 */
package app.compose.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import theme.CartManager

@Composable
fun primaryButton(
    modifier: Modifier = Modifier,
    contentPadding: Modifier = Modifier,
    text: String,
    textSize: TextUnit = 16.dp.fontSize(),
    contentColor: Color? = null,
    containerColor: Color? = null,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    val context = LocalContext.current
    // LocalInspectionMode is true in previews, so CartManager.instance is never read there.
    val cartManager = if (LocalInspectionMode.current) null else CartManager.instance
    val provider = ColorProvider(context, cartManager = cartManager)
    val shape = RoundedCornerShape(5.dp)
    // contentPadding is applied to the Text inside the button, not to the button itself.
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = containerColor ?: provider.buttonColor(),
        ),
        content = {
            Text(
                text = text,
                modifier = contentPadding,
                color = contentColor ?: provider.contentColor(),
                fontSize = textSize,
            )
        }
    )
}
