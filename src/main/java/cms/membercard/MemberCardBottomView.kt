/*
 * Draws the bottom strip of a member card as a Compose row with two equal-width columns that can
 * be tapped without a ripple: stored value on the left, points on the right. The text colour comes
 * from the "textColor" entry in CmsConfig's shared preferences. Labels use that colour at 80%
 * alpha and values use it at full opacity. Money amounts go through PriceFormatHelper, which must
 * be initialised before this composes, or checkNotNull throws IllegalStateException. A value shows
 * "-" when its show flag is false or the value is null.
 */
package cms.membercard

import android.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.compose.ui.TextStyles.dpToSp
import app.compose.ui.iconFontFamily
import app.compose.ui.simpleClickable as noRippleClickable
import app.config.CmsConfig
import currencyutil.CurrencyUtils
import app.navigation.routes.jaltaDex
import app.routes.RouteFactory
import price.PriceFormat
import price.PriceFormatHelper
import app.startup.R.string as StringRes2
import java.math.BigDecimal
import java.text.DecimalFormat

@Composable
fun MemberCardBottomView(
    modifier: Modifier = Modifier,
    points: BigDecimal?,
    pointsPrice: BigDecimal?,
    price: BigDecimal?,
    showPointsPrice: Boolean,
    showPoints: Boolean,
    showPrice: Boolean,
    onStoredValueClick: () -> Unit = {}
) {
    // The colour is read again on every recomposition. If the preferences object or the key is
    // missing, it falls back to "#ffffff".
    val textColor = CmsConfig.getInstance().sharedPreferences?.getString("textColor", null) ?: "#ffffff"
    val textColorFinal = Color.parseColor(textColor)
    // The label colour keeps the value colour's RGB and only lowers alpha, so "#ffffff" gives
    // white at 0.8 alpha.
    val s80 = androidx.compose.ui.graphics.Color(textColorFinal).copy(alpha = 0.8f)
    val s100 = androidx.compose.ui.graphics.Color(textColorFinal)

    val context = LocalContext.current
    Row(
        modifier = modifier.padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Both columns use weight(1f), so they split the row width evenly. Tapping anywhere in
        // this column calls onStoredValueClick, whatever showPrice is.
        Column(
            modifier = Modifier
                .weight(1f)
                .noRippleClickable(onClick = onStoredValueClick),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = StringRes2.member_card_stored_value),
                color = s80,
                fontSize = dpToSp(10.dp)
            )

            val storedValue = buildAnnotatedString {
                // The amount is formatted only when it is both enabled and present. Otherwise only
                // "-" is shown before the icon.
                val priceText = if (showPrice && price != null) {
                    val helper = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    // The formatter comes from the currency config for the helper's configured
                    // currency. Formatting uses a clone of its DecimalFormat, not the instance
                    // held by PriceFormat.
                    val priceFormat = PriceFormat(helper.instanceConfig.currency.let { CurrencyUtils.getCurrencyConfig(it) })
                    val instanceConfig = checkNotNull(PriceFormatHelper.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }.instanceConfig
                    (priceFormat.decimalFormat.clone() as DecimalFormat).format(
                        price.multiply(
                            CurrencyUtils.getExchangeRate(instanceConfig, instanceConfig.currency)
                        )
                    ) ?: "-"
                } else {
                    "-"
                }
                // The amount and the icon go into one annotated string, so they share the bold
                // 18dp style applied by the Text below.
                append(priceText)
                // The icon_function_hover resource text is rendered in the icon font, after a
                // space. It is appended even when the amount is "-".
                withStyle(SpanStyle(fontFamily = iconFontFamily())) {
                    append(" ${stringResource(id = StringRes2.icon_function_hover)}")
                }
            }

            Text(
                text = storedValue,
                color = s100,
                fontSize = dpToSp(18.dp),
                fontWeight = FontWeight.Bold
            )
        }
        // A tap navigates with RouteFactory.jaltaDex() only when showPoints is true. Otherwise the
        // tap does nothing.
        Column(
            modifier = Modifier
                .weight(1f)
                .noRippleClickable(onClick = {
                    if (showPoints) {
                        RouteFactory.jaltaDex().navigate(context)
                    }
                }),
            verticalArrangement = Arrangement.Top
        ) {

            Text(
                text = stringResource(id = StringRes2.member_card_point),
                color = s80,
                fontSize = dpToSp(10.dp)
            )

            val pointsText = buildAnnotatedString {
                withStyle(SpanStyle(fontSize = dpToSp(18.dp), fontWeight = FontWeight.Bold)) {
                    append(
                        if (showPoints && points != null) {
                            // toInt() drops the fractional part of the BigDecimal before grouping,
                            // so 12345.9 is shown as "12,345".
                            DecimalFormat("#,###").format(points.toInt())
                        } else {
                            "-"
                        }
                    )
                }
                // The unit label and the points price use the same condition as the number. A
                // hidden or null points value therefore shows a bare "-".
                if (showPoints && points != null) {
                    withStyle(SpanStyle(fontSize = dpToSp(10.dp))) {
                        append(" ${stringResource(id = StringRes2.member_card_points)}")
                        // The points price follows " / " only when showPointsPrice is also set. A
                        // null pointsPrice shows "-" there.
                        if (showPointsPrice) {
                            append(" / ")
                            val pointsPriceText = if (pointsPrice != null) {
                                val helper = checkNotNull(PriceFormatHelper.instance) {
                                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                                }
                                // Same conversion as the stored value: the amount is multiplied by
                                // the exchange rate from getExchangeRate for the configured
                                // currency, so 10 at a rate of 2 formats as 20.
                                val priceFormat = PriceFormat(helper.instanceConfig.currency.let { CurrencyUtils.getCurrencyConfig(it) })
                                val instanceConfig = checkNotNull(PriceFormatHelper.instance) {
                                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                                }.instanceConfig
                                (priceFormat.decimalFormat.clone() as DecimalFormat).format(
                                    pointsPrice.multiply(
                                        CurrencyUtils.getExchangeRate(instanceConfig, instanceConfig.currency)
                                    )
                                ) ?: "-"
                            } else {
                                "-"
                            }
                            append(pointsPriceText)
                        }
                    }
                }
            }

            // No font size is set here. The 18dp bold number and the 10dp suffix get their sizes
            // from the span styles inside pointsText.
            Text(
                text = pointsText,
                color = s100,
            )


        }
    }
}
