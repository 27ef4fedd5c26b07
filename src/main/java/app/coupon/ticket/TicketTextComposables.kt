/*
 * Holds shared text lambdas for ticket layouts; each takes the string to show and fixes its color
 * resource, size and spacing. All but widthLimitedTextLambda add 2dp top padding.
 */
package app.coupon.ticket

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.ui.TextStyles
import coupon.entry.R.color as CmsColors

internal object TicketTextComposables {
  /**
   * Padding comes before widthIn, so the text itself is capped at 100dp and the 8dp end gap lies
   * outside it, making up to 108dp in all; longer text wraps.
   */
  @JvmField
  val widthLimitedTextLambda: @Composable (String) -> Unit = { text: String ->
    Text(
      text = text,
      modifier = Modifier.padding(end = 8.dp).widthIn(max = 100.dp),
      color = colorResource(id = CmsColors.cms_color_black_20),
      fontSize = TextStyles.spFromDp(12.dp),
    )
  }

  /**
   * The only bold style here, and the largest at 20dp.
   */
  @JvmField
  val boldTextLambda: @Composable (String) -> Unit = { text: String ->
    Text(
      text = text,
      modifier = Modifier.padding(top = 2.dp),
      color = colorResource(id = CmsColors.cms_color_black),
      fontSize = TextStyles.spFromDp(20.dp),
      fontWeight = FontWeight.Companion.Bold,
    )
  }

  @JvmField
  val defaultTextLambda: @Composable (String) -> Unit = { text: String ->
    Text(
      text = text,
      modifier = Modifier.padding(top = 2.dp),
      color = colorResource(id = CmsColors.cms_text_default_color),
      fontSize = TextStyles.spFromDp(12.dp),
    )
  }

  /**
   * Identical to defaultTextLambda except for the 14dp size.
   */
  @JvmField
  val defaultText14Lambda: @Composable (String) -> Unit = { text: String ->
    Text(
      text = text,
      modifier = Modifier.padding(top = 2.dp),
      color = colorResource(id = CmsColors.cms_text_default_color),
      fontSize = TextStyles.spFromDp(14.dp),
    )
  }

  /**
   * Same color and size as widthLimitedTextLambda, but with top padding and no width cap.
   */
  @JvmField
  val grayTextLambda: @Composable (String) -> Unit = { text: String ->
    Text(
      text = text,
      modifier = Modifier.padding(top = 2.dp),
      color = colorResource(id = CmsColors.cms_color_black_20),
      fontSize = TextStyles.spFromDp(12.dp),
    )
  }
}
