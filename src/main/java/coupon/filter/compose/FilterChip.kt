/*
 * Draws one filter option as a pill-shaped text chip. A selected chip uses ColorProvider's color
 * for its text and the same color at 10% opacity for its background. An unselected chip uses a
 * fixed light gray background and a resource text color.
 */
package coupon.filter.compose

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.compose.ui.ColorProvider
import app.compose.ui.chipFontSize
import theme.CartManager
import coupon.entry.R.color as CmsColors

@Composable
internal fun FilterChip(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = false,
) {
    val context = LocalContext.current
    // The same Context as context, passed to ColorProvider as its first argument.
    val theme = LocalContext.current
    // In inspection mode, as in previews, CartManager.instance is not touched and ColorProvider
    // gets null instead.
    val cartManager = if (LocalInspectionMode.current) {
        null
    } else {
        CartManager.instance
    }
    val colorProvider = ColorProvider(theme, cartManager, null)
    val bgColor = when (selected) {
        true -> colorProvider.color().copy(alpha = 0.1f)
        else -> Color(AndroidColor.parseColor("#F2F2F4"))
    }
    val normalTextColor = Color(context.getColor(CmsColors.cms_color_black_20))
    val fontSize = 14.dp.chipFontSize()
    // A 50 dp corner radius is larger than half the height of a one-line chip, so Compose clamps
    // it and the ends come out fully round.
    Text(
        text = text,
        modifier = modifier
            .background(color = bgColor, shape = RoundedCornerShape(50.dp))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        color = when (selected) {
            true -> colorProvider.color()
            else -> normalTextColor
        },
        fontSize = fontSize,
    )
}
