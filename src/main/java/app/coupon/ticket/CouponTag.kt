/*
 * Renders a one-line tag with the given text on a background with 3dp rounded corners, reading
 * both colors through a ColorProvider that either asks the CartManager by theme key or reads color
 * resources.
 */
package app.coupon.ticket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.CartManager
import theme.ThemeColorKey
import app.color.R.color as RedColorRes
import app.compose.ui.ColorProvider
import app.compose.ui.TextStyles

@Composable
internal fun CouponTag(modifier: Modifier = Modifier, text: String) {
    val context = LocalContext.current
    // In inspection mode the resource colors are used instead of the theme colors.
    val cartManager = if (LocalInspectionMode.current) null else CartManager.defaultInstance
    val colorProvider = ColorProvider(context, cartManager, null)
    // When cartManager is null the ?. chain yields null and the elvis reads the resource through
    // the context; otherwise the resource id goes to getColor alongside the theme key.
    val bgColor =
        Color(
            colorProvider.cartManager?.getColor(
                ThemeColorKey.generalTagBgColor.name,
                RedColorRes.cms_color_regularRed_alpha_8,
            ) ?: colorProvider.context.getColor(RedColorRes.cms_color_regularRed_alpha_8)
        )
    // Same lookup as bgColor, with the tag text key and resource.
    val textColor =
        Color(
            colorProvider.cartManager?.getColor(
                ThemeColorKey.generalTagTextColor.name,
                RedColorRes.cms_color_regularRed_alpha_60,
            ) ?: colorProvider.context.getColor(RedColorRes.cms_color_regularRed_alpha_60)
        )
    val shape = RoundedCornerShape(3.dp)
    // Background is applied before padding, so the 4dp by 2dp padding lies inside the colored
    // shape; long text ends in an ellipsis instead of wrapping.
    Text(
        text = text,
        modifier =
            modifier
                .background(color = bgColor, shape = shape)
                .padding(horizontal = 4.dp, vertical = 2.dp),
        color = textColor,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        fontSize = TextStyles.spFromDp(11.dp),
    )
}
