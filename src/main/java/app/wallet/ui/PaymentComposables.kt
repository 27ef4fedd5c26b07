/*
 * Builds a payment-method picker screen in Jetpack Compose. PaymentScreen applies the caller's
 * theme colors, shows the pending amount, lists each method through PaymentMethodRow and draws a
 * confirm button. PaymentMethodRow picks CreditCardItem or StoredValueItem by the method's runtime
 * type, and shows StoredCardList for the selected card's instalments. These functions keep no
 * state of their own: selection is read from the model objects through isSelected() and
 * selectInstalment, and every tap is only reported through a callback, so the caller must update
 * the models for the screen to change. ScrollIndicator draws a scroll thumb sized and placed from
 * the list's shared ScrollState.
 */
package app.wallet.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.CardBrand
import com.garravio.sdk.wallet.AllowInstalmentInfo
import coil.compose.AsyncImage as RemoteImage

/**
 * Shows one credit card as a tappable row. The click is turned off when the card is expired or
 * already selected, so onSelectMethod only receives a usable card that is not yet chosen.
 */
@Composable
fun CreditCardItem(
    creditCardTransaction: CreditCardTransaction,
    onSelectMethod: (Toggleable) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableNoIndication(
                enabled = !creditCardTransaction.isExpired && !creditCardTransaction.isSelected()
            ) {
                onSelectMethod(creditCardTransaction)
            }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An expired card's icon and most of its text are drawn at half opacity; only the red
        // expired label stays at full strength.
        Image(
            painter = painterResource(
                when (CardBrand.fromValue(creditCardTransaction.cardBrand)) {
                    CardBrand.Visa -> DrawableResources.icon_visa
                    CardBrand.JCB -> DrawableResources.icon_jcb
                    CardBrand.MasterCard -> DrawableResources.icon_master
                    CardBrand.UnionPay -> DrawableResources.icon_unionpay
                    else -> DrawableResources.creditcard_input
                }
            ),
            contentDescription = "",
            modifier = Modifier.width(30.dp),
            alpha = if (creditCardTransaction.isExpired) 0.5f else 1.0f
        )
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(StringIds.credit_card),
                    fontSize = 14.dp.convertToSp(),
                    lineHeight = 21.dp.convertToSp(),
                    color = colorResource(ColorResources.black_800),
                    modifier = Modifier.alpha(if (creditCardTransaction.isExpired) 0.5f else 1.0f)
                )
                val bank = creditCardTransaction.bank
                // The bank chip appears only for a card that is not expired and has a bank name.
                // The padding before the background makes an outer gap, and the padding after it
                // makes inner space inside the grey rounded shape.
                if (!creditCardTransaction.isExpired && bank != null) {
                    Text(
                        bank,
                        fontSize = 11.dp.convertToSp(),
                        lineHeight = 16.dp.convertToSp(),
                        color = colorResource(ColorResources.black_700),
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .background(colorResource(ColorResources.black_300), RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp)
                    )
                }
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null co-brand name renders as empty text. The name is kept to one line and at
                // most 100dp wide with an ellipsis, so a long name cannot push the card number off
                // the row.
                Text(
                    creditCardTransaction.coBrandName.orEmpty(),
                    color = colorResource(ColorResources.black_700),
                    fontSize = 11.dp.convertToSp(),
                    lineHeight = 16.dp.convertToSp(),
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .widthIn(max = 100.dp)
                        .alpha(if (creditCardTransaction.isExpired) 0.5f else 1.0f),
                    maxLines = 1
                )
                Text(
                    text = creditCardTransaction.cardNumber,
                    color = colorResource(ColorResources.black_700),
                    fontSize = 11.dp.convertToSp(),
                    lineHeight = 16.dp.convertToSp(),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .alpha(if (creditCardTransaction.isExpired) 0.5f else 1.0f)
                )
                // This label is not dimmed, unlike the other text in the row, so the expired state
                // stays easy to read.
                if (creditCardTransaction.isExpired) {
                    Text(
                        text = stringResource(StringIds.credit_card_expired),
                        color = colorResource(ColorResources.red_500),
                        fontSize = 11.dp.convertToSp(),
                        lineHeight = 16.dp.convertToSp(),
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }
            }
        }
    }
}

/**
 * Shows a stored-value card with two tap targets. The weighted left part selects the method and is
 * turned off once it is selected. The right action always sends the card's uuid to onStoredValue,
 * whatever the selection state.
 */
@Composable
fun StoredValueItem(
    storedValueTransaction: StoredValueTransaction,
    onSelectMethod: (Toggleable) -> Unit,
    onStoredValue: (String) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .clickableNoIndication(enabled = !storedValueTransaction.isSelected()) {
                    onSelectMethod(storedValueTransaction)
                }
                .padding(vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Surface(
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, colorResource(ColorResources.black_300))
            ) {
                // The arguments follow Coil's AsyncImage order: model, content description,
                // modifier, placeholder, then error painter. The default member-card image shows
                // while loading and also when the load fails.
                RemoteImage(
                    storedValueTransaction.imageUrl,
                    "",
                    Modifier.width(30.dp),
                    painterResource(DrawableResources.member_card_default),
                    painterResource(DrawableResources.member_card_default),
                    contentScale = ContentScale.FillWidth
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(StringIds.stored_value_amount),
                        fontSize = 14.dp.convertToSp(),
                        lineHeight = 21.dp.convertToSp(),
                        color = colorResource(ColorResources.black_800)
                    )
                    // The balance uses the theme's surface color, which PaymentScreen sets from
                    // themeColor.highlight.
                    Text(
                        text = formatAmount(
                            storedValueTransaction.amount,
                            storedValueTransaction.currency
                        ),
                        modifier = Modifier.padding(start = 4.dp),
                        color = MaterialTheme.colors.surface,
                        fontSize = 14.dp.convertToSp(),
                        lineHeight = 21.dp.convertToSp()
                    )
                }
                Text(
                    text = storedValueTransaction.cardNumber,
                    fontSize = 11.dp.convertToSp(),
                    lineHeight = 16.dp.convertToSp(),
                    color = colorResource(ColorResources.black_700)
                )
            }
        }
        // The first 16dp of start padding lies outside the click area and the second lies inside
        // it. With the 20dp vertical padding, this makes a larger touch target than the text and
        // arrow alone.
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .clickableNoIndication {
                    onStoredValue(storedValueTransaction.uuid)
                }
                .padding(start = 16.dp)
                .padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(StringIds.stored_value_action),
                fontSize = 12.dp.convertToSp(),
                lineHeight = 18.dp.convertToSp(),
                color = colorResource(ColorResources.black_700)
            )
            Image(
                painter = painterResource(DrawableResources.icon_common_right_tiny),
                contentDescription = "",
                modifier = Modifier.height(16.dp),
                colorFilter = ColorFilter.tint(colorResource(ColorResources.black_700))
            )
        }
    }
}

/**
 * Lists the instalment options of one credit card. A null instalments list renders an empty
 * column. Tapping any option, including the one already chosen, calls onSelectInstalment.
 */
@Composable
fun StoredCardList(
    creditCardTransaction: CreditCardTransaction,
    onSelectInstalment: (AllowInstalmentInfo) -> Unit
) {
    Column(
        modifier = Modifier.padding(start = 44.dp, end = 54.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        creditCardTransaction.instalments?.forEach { item ->
            val isSelected =
                (creditCardTransaction.selectInstalment != null) && item == creditCardTransaction.selectInstalment
            val textBg =
                if (isSelected) ColorResources.blue_100 else ColorResources.black_100
            val textBorder =
                if (isSelected) ColorResources.blue_400 else ColorResources.black_400

            Text(
                item.displayText, modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        colorResource(textBg),
                        RoundedCornerShape(5.dp)
                    )
                    .border(
                        1.dp,
                        colorResource(textBorder),
                        RoundedCornerShape(5.dp)
                    )
                    .clickableNoIndication {
                        onSelectInstalment(item)
                    }
                    .padding(horizontal = 16.dp, vertical = 9.dp),
                fontSize = 12.dp.convertToSp(),
                lineHeight = 18.dp.convertToSp(),
                color = colorResource(ColorResources.black_900)
            )
        }
    }
}

/**
 * Puts a radio button in front of the item for one payment method. A method that is neither a
 * credit card nor a stored-value card gets only the radio button.
 */
@Composable
fun PaymentMethodRow(
    method: Toggleable,
    selected: Boolean,
    onSelectMethod: (Toggleable) -> Unit,
    onSelectInstalment: (AllowInstalmentInfo) -> Unit,
    onStoredValue: (String) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(vertical = 6.dp)
            .padding(end = 12.dp)
    ) {
        val colors = RadioButtonDefaults.colors(
            selectedColor = colorResource(ColorResources.default_blue),
            unselectedColor = colorResource(ColorResources.neutral),
            disabledColor = colorResource(ColorResources.black_400)
        )
        // The radio button is disabled when method.isEnabled() is false. A tap on an already
        // selected button is ignored, so onSelectMethod fires only on a real change.
        RadioButton(selected,
            onClick = {
                if (!selected) {
                    onSelectMethod(method)
                }
            },
            enabled = method.isEnabled(),
            colors = colors)
        when (method) {
            is CreditCardTransaction -> {
                CreditCardItem(method, onSelectMethod)
            }

            is StoredValueTransaction -> {
                StoredValueItem(
                    method,
                    onSelectMethod,
                    onStoredValue
                )
            }

            else -> {}
        }
    }
    // The instalment list goes below the row, not inside it. It appears only for the selected
    // credit card, and only when that card has at least one instalment.
    if (selected && method is CreditCardTransaction) {
        if (!method.instalments.isNullOrEmpty()) {
            StoredCardList(method, onSelectInstalment)
        }
    }
}

/**
 * Top-level payment screen. The theme override built here feeds the whole tree: primary colors the
 * active confirm button, secondary colors its label, and surface colors the amounts and the
 * no-valid-method message.
 */
@Composable
fun PaymentScreen(
    themeColor: ThemeColors,
    pendingPayment: PendingPaymentData?,
    methods: TransactionPaymentMethod?,
    enabled: Boolean,
    onSelectMethod: (Toggleable) -> Unit,
    onSelectInstalment: (AllowInstalmentInfo) -> Unit,
    onAddCreditCard: () -> Unit,
    onStoredValue: (String) -> Unit,
    onConfirmClick: () -> Unit
) {
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = Color(themeColor.primary),
            secondary = Color(themeColor.minor),
            surface = Color(themeColor.highlight)
        )
    ) {
        Column(
            Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The expiry line and the large amount are shown only when there is a pending payment.
            // The method list and button depend only on methods.
            if (pendingPayment != null) {
                Text(
                    stringResource(StringIds.confirm_to_pay_expiry_date, pendingPayment.expiryDisplayDate),
                    modifier = Modifier.padding(top = 15.dp),
                    fontSize = 11.dp.convertToSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 16.dp.convertToSp(),
                    color = colorResource(ColorResources.black_800)
                )
                val amount = pendingPayment.formattedAmount
                Text(
                    amount,
                    modifier = Modifier.padding(top = 15.dp),
                    fontSize = 40.dp.convertToSp(),
                    fontWeight = FontWeight.Bold,
                    lineHeight = 58.dp.convertToSp(),
                    color = MaterialTheme.colors.surface
                )
            }
            if (methods != null) {
                // weight(1f) gives the list all the height the header and button leave free. A
                // long list then scrolls inside this box, and the confirm button stays on screen.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopEnd
                ) {
                    // One ScrollState is shared by the scrolling column and the ScrollIndicator
                    // drawn over it at the top-end corner, so the thumb follows the list.
                    val scrollState = rememberScrollState()
                    Column(
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp)
                            .verticalScroll(scrollState)
                    ) {
                        // Each row's selected flag comes from the method's own isSelected(), so
                        // after a callback the caller must update the models for the radio buttons
                        // to change.
                        methods.methods.forEach {
                            PaymentMethodRow(it, it.isSelected(), onSelectMethod, onSelectInstalment, onStoredValue)
                        }
                        // The add-card entry is shown only when methods reports no valid credit
                        // card.
                        if (!methods.hasValidCreditCard) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 6.dp)
                                    .clickableNoIndication {
                                        onAddCreditCard()
                                    }
                                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(DrawableResources.icon_plus),
                                    contentDescription = "",
                                    modifier = Modifier.height(16.dp).width(16.dp),
                                    colorFilter = ColorFilter.tint(colorResource(ColorResources.blue_500))
                                )
                                Text(stringResource(StringIds.add_credit_card_entry),
                                    color = colorResource(id = ColorResources.blue_500),
                                    fontSize = 14.dp.convertToSp(),
                                    lineHeight = 21.dp.convertToSp(),
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier.padding(start = 8.dp))
                            }
                        }
                    }
                    ScrollIndicator(
                        state = scrollState,
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .padding(end = 8.dp)
                    )
                }
            }
            if (methods != null) {
                // When enabled is false, the button turns grey, ignores clicks and has the
                // no-valid-method message above it. When enabled is true, it uses the theme's
                // primary color and calls onConfirmClick.
                val bg = if (enabled) {
                    MaterialTheme.colors.primary
                } else {
                    colorResource(ColorResources.black_400)
                }
                if (!enabled) {
                    Text(
                        text = stringResource(StringIds.no_valid_transaction_method),
                        color = MaterialTheme.colors.surface,
                        fontSize = 14.dp.convertToSp(),
                        lineHeight = 18.dp.convertToSp(),
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(horizontal = 12.dp)
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                        .height(44.dp)
                        .background(bg, shape = RoundedCornerShape(4.dp))
                        .clickable(enabled) {
                            onConfirmClick()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(StringIds.direct_pay),
                        color = MaterialTheme.colors.secondary,
                        fontSize = 14.dp.convertToSp(),
                        lineHeight = 18.dp.convertToSp(),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/**
 * Draws a vertical track with a thumb whose size and offset match the visible share of the scroll
 * content. Nothing is drawn when the content fits, because maxValue is then 0. The enabled flag
 * defaults to false and is only passed to the drag handler.
 */
@Composable
fun ScrollIndicator(
    state: ScrollState,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    width: Dp = 6.dp,
    thumbColor: Color = colorResource(ColorResources.black_600),
    trackColor: Color = colorResource(ColorResources.black_300)
) {
    if (state.maxValue > 0) {
        BoxWithConstraints(
            modifier = modifier
                .fillMaxHeight()
                .width(width)
                .background(trackColor, RoundedCornerShape(width / 2)),
        ) {
            val coroutineScope = rememberCoroutineScope()
            val density = LocalDensity.current
            // Worked example: a 400px track and a maxValue of 600 give contentHeight 1000. The
            // thumb is then 400*400/1000 = 160px tall. At scroll value 300, its offset is
            // 300/1000*400 = 120px. At the maximum value of 600, the offset is 240px and the thumb
            // ends exactly at 400px, the bottom of the track.
            val visibleHeight = with(density) { maxHeight.toPx() }
            val contentHeight = visibleHeight + state.maxValue
            val indicatorHeight = with(density) { (visibleHeight * visibleHeight / contentHeight).toDp() }
            // state.value is an Int, but contentHeight is a Float, so this is floating-point
            // division and small offsets are not truncated to zero.
            val indicatorPosition = with(density) { (state.value / contentHeight * visibleHeight).toDp() }
            Box(
                modifier = Modifier
                    .padding(top = indicatorPosition)
                    .width(width)
                    .height(indicatorHeight)
                    .background(thumbColor, RoundedCornerShape(width / 2))
                    .pointerInput(Unit) {
                        // Passes the ratio of content height to visible height, 2.5 in the example
                        // above, with the enabled flag, the scroll state and the remembered
                        // coroutine scope. The Unit key means this pointer handler is set up once
                        // and is not restarted when these values change.
                        ScrollbarDragCoroutine(enabled, state, contentHeight / visibleHeight, coroutineScope)
                    }
            )
        }
    }

}
