package app.coupon.ticket

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.common.R.string as CommonStrings
import app.compose.ui.TextStyles
import app.compose.ui.primaryButton
import app.compose.ui.secondaryButton
import app.countdown.CountdownState
import app.coupon.model.ButtonStyle
import app.coupon.model.CouponAction
import app.coupon.model.CouponItem
import app.coupon.model.CouponUsageType
import app.util.DateTimeUtils
import coupon.entry.R.color as CmsColors
import coupon.entry.R.string as CouponStrings
import java.util.Date

/*
 * Coupon ticket stub components for displaying coupon information in a card format.
 *
 * Provides Composable functions for rendering the stub portion of coupon tickets,
 * including:
 * - Time/countdown information
 * - Action buttons (Primary/Secondary/Disable styles)
 * - Coupon usage type text (Take/Use/Exchange)
 *
 * Each ticket stub is rendered as a Card with rounded corners containing one row:
 * the time text on one side and the action buttons on the other.
 */

/**
 * Renders a coupon ticket stub with action buttons and time information.
 *
 * Displays a card containing the countdown timer (if applicable) and action buttons.
 * The countdown is only shown for items expiring within 1 day when not disabled.
 * Otherwise displays the expiration date.
 *
 * @param modifier Modifier to apply to the ticket stub card
 * @param data Coupon data to display
 * @param clock Optional clock state for countdown calculation
 * @param callback Callback function invoked when action buttons are clicked.
 *                 Receives (couponId, shopId, couponAction)
 */
@Composable
fun couponTicketStub(
    modifier: Modifier = Modifier,
    data: CouponItem,
    clock: ClockState? = null,
    callback: (Long, Long, CouponAction) -> Unit = { _, _, _ -> }) {
  val context = LocalContext.current
  // remember keeps one CountdownState across recompositions of this stub.
  val countdownState = remember { CountdownState() }
  Card(
      modifier = modifier,
      shape = RoundedCornerShape(5.dp),
      backgroundColor = Color(android.graphics.Color.parseColor("#FCFCFC"))) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
              // Countdown mode needs all three conditions: not disabled, a known time, and a time
              // within 1 day. The null check short-circuits first, so the !! is reached only when
              // a time exists.
              val isCountdown =
                  !data.isDisabled &&
                      data.timing.timeMillis != null &&
                      DateTimeUtils.isWithinDays(data.timing.timeMillis!!, 1)
              // Countdown text is red; the expiry date is grey.
              var color =
                  if (isCountdown) colorResource(CmsColors.cms_color_regularRed)
                  else colorResource(CmsColors.cms_color_black_20)
              val fontSize = TextStyles.fontSize(12.dp)
              val text =
                  if (isCountdown) {
                    // With no clock, 0 is passed as the current time for the remaining-time
                    // calculation.
                    formatTicketText(
                        context,
                        countdownState.remainingTime(
                            data.timing.timeMillis, clock?.timeMillis?.value ?: 0),
                        data.timing.usageType,
                        true)
                  } else {
                    // The date pattern comes from a string resource, so it can differ per locale.
                    val dateFormat = context.getString(CommonStrings.date_format_yyyy_mm_dd)
                    val formattedDate =
                        DateTimeUtils.formatDate(Date(data.timing.timeMillis).time, dateFormat)
                    formatTicketText(context, formattedDate, data.timing.usageType, false)
                  }
              Text(
                  text = text,
                  modifier = Modifier.padding(vertical = 5.dp),
                  color = color,
                  fontSize = fontSize)
              Row(horizontalArrangement = Arrangement.Start) {
                // Null entries are skipped. Each remaining button gets its own click action bound
                // to this coupon and that button.
                data.buttons.filterNotNull().forEach { button ->
                  val onClick = TicketClickAction(callback, data, button)
                  // Styles not listed here render nothing, so such a button is dropped from the
                  // row.
                  when (button.style) {
                    ButtonStyle.Primary -> {
                      primaryButton(
                          modifier = Modifier.padding(horizontal = 4.dp),
                          contentPadding = Modifier.padding(horizontal = 4.dp),
                          text = button.text,
                          textSize = TextStyles.fontSize(14.dp),
                          onClick = onClick)
                    }
                    ButtonStyle.Secondary -> {
                      secondaryButton(
                          modifier = Modifier.padding(horizontal = 4.dp),
                          contentPadding = Modifier.padding(horizontal = 4.dp),
                          text = button.text,
                          textSize = TextStyles.fontSize(14.dp),
                          onClick = onClick)
                    }
                    // Disable reuses the primary look with enabled = false and no onClick, so it
                    // never reaches the callback.
                    ButtonStyle.Disable -> {
                      primaryButton(
                          modifier = Modifier.padding(horizontal = 4.dp),
                          contentPadding = Modifier.padding(horizontal = 4.dp),
                          text = button.text,
                          textSize = TextStyles.fontSize(14.dp),
                          enabled = false)
                    }
                    else -> {}
                  }
                }
              }
            }
      }
}

/**
 * Formats the display text based on usage type and countdown state.
 *
 * Converts the date/time string into localized text with appropriate formatting
 * based on the coupon's usage type and whether a countdown is active.
 *
 * @param context Android context for string resource access
 * @param text Date/time string to format
 * @param usageType Type of coupon usage (Take/Use/Exchange)
 * @param isCountdown Whether the text represents a countdown timer
 * @return Formatted localized string
 */
fun formatTicketText(
    context: Context,
    text: String,
    usageType: CouponUsageType?,
    isCountdown: Boolean
): String {
  // Take and Use show the same countdown string and differ only in their end-time text. Exchange
  // ignores isCountdown. A null or unlisted type yields an empty string.
  return when (usageType) {
    CouponUsageType.Take -> {
      if (isCountdown) {
        context.getString(CouponStrings.coupon_countdown, text)
      } else {
        // String.format uses the default locale, whereas getString with args uses the resource's
        // configuration.
        String.format(context.getString(CouponStrings.coupon_list_item_take_end_time), text)
      }
    }
    CouponUsageType.Use -> {
      if (isCountdown) {
        context.getString(CouponStrings.coupon_countdown, text)
      } else {
        String.format(context.getString(CouponStrings.coupon_list_item_use_end_time), text)
      }
    }
    CouponUsageType.Exchange -> {
      String.format(context.getString(CouponStrings.coupon_redemption_countdown), text)
    }
    else -> ""
  }
}
