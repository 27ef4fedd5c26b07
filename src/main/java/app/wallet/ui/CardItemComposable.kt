/*
 * Draws one managed credit card as a Compose column: a header with bank name, an optional tag and
 * a default-card selector, a row of card-number parts, a row with the expiry notice and the brand
 * logo, and an optional instalment link. Everything shown is read from the CreditCardManageItem.
 * The composable holds no state of its own and reports taps only through its two callbacks, and
 * each one receives the same item. Text sizes and line heights are written as dp values passed
 * through convertToSp.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.CardBrand

@Composable
fun CardItemComposable(
    item: CreditCardManageItem,
    mainColor: Int,
    onSelectCardClick: (CreditCardManageItem) -> Unit,
    onInstallmentClick: (CreditCardManageItem) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                color = colorResource(id = R.color.black_900),
                fontSize = 14.dp.convertToSp(),
                fontWeight = FontWeight.Bold,
                text = item.bank,
                textAlign = TextAlign.Center,
                lineHeight = 21.dp.convertToSp(),
            )
            // The chip appears only when tag is neither null nor empty. The outer padding spaces
            // it from the bank name, and the padding added after background sits inside the grey
            // rounded shape.
            if (item.tag.isNullOrEmpty().not()) {
                Text(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .background(
                            color = colorResource(id = R.color.black_300),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 0.dp),
                    text = item.tag.orEmpty(),
                    color = colorResource(id = R.color.black_700),
                    fontSize = 11.dp.convertToSp(),
                    textAlign = TextAlign.Center,
                    lineHeight = 16.dp.convertToSp(),
                )
            }
            // The selector appears for any card that is not expired, and also for the default card
            // even when it is expired. An expired card that is not the default gets no selector,
            // so it cannot be picked as the new default.
            if (!item.isExpired || item.isDefault) {
                // mainColor is an ARGB Int turned into a Compose Color. Only the current default
                // is tinted with it; every other card shows the grey check.
                val tint = if (item.isDefault) Color(mainColor) else colorResource(id = R.color.black_400)
                val defaultCardTextColor = if (item.isDefault) colorResource(id = R.color.black_900) else colorResource(id = R.color.black_700)

                // Clicks are turned off while the card is already the default, so tapping the
                // current default does nothing. The icon and the label below both call
                // onSelectCardClick with this item.
                Image(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .height(15.dp)
                        .width(15.dp)
                        .clickable(
                            enabled = !item.isDefault,
                            onClick = { onSelectCardClick(item) }
                        ),
                    contentDescription = "",
                    painter = painterResource(id = R.drawable.icon_common_fill_select),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(tint)
                )

                // This label uses the same enabled rule as the icon, so either one can select the
                // card.
                Text(
                    color = defaultCardTextColor,
                    fontSize = 12.dp.convertToSp(),
                    text = stringResource(id = R.string.default_credit_card),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .clickable(
                            enabled = !item.isDefault,
                            onClick = { onSelectCardClick(item) }
                        ),
                    lineHeight = 18.dp.convertToSp(),
                )
            }
        }
        Row(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each element of cardNumber is drawn as its own bold Text with 12dp gaps between
            // them. An empty list leaves this row empty.
            item.cardNumber.forEach {
                Text(
                    color = colorResource(id = R.color.black_900),
                    fontSize = 16.dp.convertToSp(),
                    fontWeight = FontWeight.Bold,
                    text = it,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.dp.convertToSp(),
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This inner Row stays in place even when the card is not expired. It is the first
            // child under SpaceBetween, so the logo is still pushed to the right edge.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (item.isExpired) {
                    Text(
                        color = colorResource(id = R.color.red_500),
                        fontSize = 14.dp.convertToSp(),
                        text = stringResource(id = R.string.credit_card_expired),
                        lineHeight = 21.dp.convertToSp(),
                    )
                }
            }
            // The brand value is resolved through CardBrand.fromValue. A value that does not match
            // becomes null, the when yields null, and the let skips the logo.
            when (CardBrand.fromValue(item.cardBrand)) {
                CardBrand.JCB -> R.drawable.icon_jcb
                CardBrand.Visa -> R.drawable.icon_visa
                CardBrand.MasterCard -> R.drawable.icon_master
                CardBrand.UnionPay -> R.drawable.icon_unionpay
                null -> null
            }?.let {
                // The logo has a fixed 30dp width and no click handler.
                Image(
                    modifier = Modifier
                        .width(30.dp),
                    contentDescription = "",
                    painter = painterResource(id = it),
                    contentScale = ContentScale.Fit,
                )
            }


        }
        // The whole row, text and arrow together, is one click target that passes this item to
        // onInstallmentClick. Without hasInstalmentEntry, nothing is drawn here.
        if (item.hasInstalmentEntry) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable(
                        onClick = { onInstallmentClick(item) }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    color = colorResource(id = R.color.black_700),
                    fontSize = 12.dp.convertToSp(),
                    text = stringResource(id = R.string.credit_card_installment_entry),
                    lineHeight = 18.dp.convertToSp(),
                )
                Image(
                    modifier = Modifier
                        .height(16.dp)
                        .width(16.dp),
                    contentDescription = "",
                    painter = painterResource(id = R.drawable.icon_common_right_tiny),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(
                        colorResource(id = R.color.black_700)
                    )
                )
            }
        }
    }
}
