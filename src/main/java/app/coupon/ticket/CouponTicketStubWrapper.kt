package app.coupon.ticket

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coupon.entry.R.color as CmsColors

/**
 * Composable function wrapper for coupon ticket stub card.
 * Provides a simple interface for rendering a single coupon card with custom title and content.
 * 
 * @param title The title text for the coupon card header
 * @param content Custom content composable to be displayed in the card body
 */
@Composable
fun couponTicketCard(title: String, content: @Composable (String) -> Unit) {
  // Outer padding comes before clip and background, so the 12dp stays outside the card. Clip and
  // border share the 5dp shape so their corners line up. The last 1dp padding keeps children off
  // the border.
  Column(
      modifier =
          Modifier.fillMaxWidth()
              .padding(horizontal = 12.dp)
              .clip(RoundedCornerShape(5.dp))
              .background(Color.White)
              .border(
                  width = 1.dp,
                  color = colorResource(CmsColors.cms_color_grey_220),
                  shape = RoundedCornerShape(5.dp),
              )
              .padding(horizontal = 1.dp)) {
        Text(
            text = title,
            modifier = Modifier.height(32.dp).padding(horizontal = 16.dp).fillMaxWidth(),
            style = MaterialTheme.typography.h5.copy(fontWeight = FontWeight.Medium))

        Divider()

        // The body receives the same title shown in the header, so its content can depend on it.
        content(title)
      }
}
