/*
 * Keeps one shared composable lambda that renders the coupon ticket's hot tag label in white, with
 * 6dp horizontal padding and a font size derived from 12dp.
 */
package app.coupon.ticket

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.ui.TextStyles
import coupon.entry.R.color as CmsColors
import coupon.entry.R.string as CouponStrings

internal object ComposableSingletons {
  @JvmField
  val couponTagLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(id = CouponStrings.coupon_ticket_hot_tag),
      modifier = Modifier.padding(horizontal = 6.dp),
      color = colorResource(id = CmsColors.cms_color_white),
      fontSize = TextStyles.spFromDp(12.dp),
    )
  }
}
