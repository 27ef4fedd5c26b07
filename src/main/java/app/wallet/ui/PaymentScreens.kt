/*
 * Renders a payment screen where the user types an amount on a keypad or picks a preset, chooses a
 * funding card and confirms. PaymentMethodsScreen is the root: it reads one nullable
 * StoredValueOnlineState and hands its fields to CardSummaryRow, StoredValueCard,
 * StoredValueCardItem and SelectableColorGrid. The composables keep no state of their own apart
 * from a remembered selected card and a remembered click lambda. Taps go back out through
 * callbacks on the state object, mostly through safe calls, so a null state or callback turns them
 * into no-ops. A new state then redraws the tree.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Draws, top to bottom, the amount line, an optional limit warning, a row of preset pills, a
 * limits description and a divider. Each part checks only the values it needs and is skipped when
 * any of them is null, so a partly filled state still shows what it can. An empty options list
 * leaves the pill row empty.
 */
@Composable
fun StoredValueCard(
    currency: String?,
    amount: Int?,
    lowerLimit: String?,
    upperLimit: String?,
    totalLimit: String?,
    hasWarning: Boolean,
    isFullWarning: Boolean,
    options: List<StoredValueDisplay>,
    onItemClick: (Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp)
    ) {
        // A null amount is shown as a grey placeholder 0 after the dark currency symbol. For
        // example, currency "$" with amount null gives "$0" with a grey 0, and amount 250 gives
        // "$250" all in black_900.
        val amountColor = if (amount == null) ColorResources.black_500 else ColorResources.black_900
        val textColor = colorResource(amountColor)
        // The whole amount line depends on currency alone, so with a null currency nothing is
        // drawn here even when amount is set.
        if (currency != null) {
            // Two spans let the symbol and the number carry different colours inside one
            // single-line Text; span colours take precedence over the Text's own color.
            val text = buildAnnotatedString {
                withStyle(SpanStyle(color = colorResource(ColorResources.black_900)))
                {
                    append(currency)
                }
                withStyle(SpanStyle(color = textColor)) {
                    append((amount ?: 0).toString())
                }
            }
            val borderColor = colorResource(ColorResources.black_700)
            // The border width is given in pixels, turning 2dp into px with the current density.
            // pulseBorderModifier returns a function that is applied to a fresh Modifier. One line
            // with ellipsis keeps a long amount from wrapping.
            Text(
                modifier = pulseBorderModifier(borderColor, true, text, with(LocalDensity.current) { 2.dp.toPx() })(Modifier),
                text = text,
                color = colorResource(ColorResources.black_900),
                fontSize = 36.dp.convertToSp(),
                lineHeight = 52.dp.convertToSp(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The warning needs the amount and all three limits, not just hasWarning. isFullWarning
        // picks the three-limit message; otherwise only lowerLimit and totalLimit fill the shorter
        // message and upperLimit goes unused.
        if (amount != null && lowerLimit != null && upperLimit != null && totalLimit != null) {
            if (hasWarning) {
                val hint = if (isFullWarning) {
                    stringResource(StringIds.stored_value_online_full_warning, lowerLimit, upperLimit, totalLimit)
                } else stringResource(StringIds.stored_value_online_warning, lowerLimit, totalLimit)
                Text(
                    text = hint,
                    color = colorResource(ColorResources.red_500),
                    fontSize = 12.dp.convertToSp(),
                    lineHeight = 18.dp.convertToSp(),
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The callback gets the item's position in options, not the item itself. The receiver
            // must therefore read the index against the same list order that was passed in.
            itemsIndexed(options) { index, item ->
                PillButton(text = item.displayString, onClick = { onItemClick(index) })
            }
        }

        // Shown whenever the lower and total limits exist, independent of the amount and of the
        // warning above.
        if (lowerLimit != null && totalLimit != null) {
            Text(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = stringResource(StringIds.stored_value_online_desc, lowerLimit, totalLimit),
                color = colorResource(ColorResources.black_600),
                fontSize = 12.dp.convertToSp(),
                lineHeight = 18.dp.convertToSp()
            )
        }

        // The top padding comes before height and background, so the 12dp gap stays transparent
        // and only a 1dp line is coloured, 13dp tall in total.
        Spacer(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(colorResource(ColorResources.black_300))
        )
    }
}

/**
 * items and currentIndex choose the stored-value card to show, and state drives everything else.
 * With a null state, StoredValueCard gets nulls and an empty options list, the keypad callbacks do
 * nothing and the confirm area is left out.
 */
@Composable
fun PaymentMethodsScreen(
    items: List<StoredCardCode2>?,
    currentIndex: Int?,
    state: StoredValueOnlineState?,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives this column all height left after the confirm area, which keeps the
        // button at the bottom. SpaceBetween then pushes the keypad to the bottom of that space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .background(colorResource(ColorResources.black_100), RoundedCornerShape(4.dp))
            ) {
                CardSummaryRow(state)

                // Recomputed only when items or currentIndex changes. getOrNull returns null for
                // an index out of range, so currentIndex 3 with two items hides the card item.
                val selectedCard: StoredCardCode2? = remember (items, currentIndex) {
                    if (items != null && currentIndex != null) items.getOrNull(currentIndex) else null
                }
                // The state flags are renamed on the way in: isAmountInvalid becomes hasWarning
                // and hasRemainingLimit becomes isFullWarning. A missing flag counts as false.
                StoredValueCard(
                    currency = state?.currency?.symbol,
                    amount = state?.depositAmount,
                    lowerLimit = state?.lowerLimit?.displayString,
                    upperLimit = state?.upperLimit?.displayString,
                    totalLimit = state?.totalLimit?.displayString,
                    hasWarning = state?.isAmountInvalid ?: false,
                    isFullWarning = state?.hasRemainingLimit ?: false,
                    options = state?.options ?: listOf(),
                    onItemClick = { state?.onOptionClick?.invoke(it) },
                )

                // StoredValueCardItem receives onStoredCardSwitchClick directly, possibly null,
                // rather than wrapped in a no-op lambda like the other callbacks.
                if (selectedCard != null) {
                    StoredValueCardItem(
                        card = selectedCard,
                        backgroundColor = colorResource(ColorResources.black_100),
                        onClick = state?.onStoredCardSwitchClick
                    )
                }
            }

            // Digit and backspace taps are forwarded through safe calls, so they do nothing while
            // state or the callback is null.
            SelectableColorGrid(
                modifier = Modifier
                    .padding(bottom = 24.dp),
                color = colorResource(ColorResources.black_800),
                appendDigit = { state?.appendDigit?.invoke(it) },
                backDigit = { state?.backDigit?.invoke() }
            )
        }
        if (state != null) {
            // The button gets the primary colour, and is clickable, only when isConfirmEnabled is
            // true; otherwise it stays grey and ignores taps.
            val buttonColor = if (state.isConfirmEnabled) MaterialTheme.colors.primary
            else colorResource(ColorResources.black_400)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(ColorResources.black_100))
                    .padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null or empty card list adds a message above the button; the button itself is
                // still drawn below it.
                if (state.cards == null || state.cards.isEmpty()) {
                    Text(
                        text = stringResource(StringIds.stored_online_empty_credit_card),
                        color = MaterialTheme.colors.surface,
                        fontSize = 14.dp.convertToSp(),
                        lineHeight = 18.dp.convertToSp(),
                        textAlign = TextAlign.Center
                    )
                }
                // The 44dp Box acts as the confirm button, with a rounded background taken from
                // buttonColor and the label centred inside.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .height(44.dp)
                        .background(buttonColor, RoundedCornerShape(4.dp))
                        .clickableNoIndication(
                            enabled = state.isConfirmEnabled,
                            onClick = {
                                state.onConfirmClick()
                            }
                        ),

                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(StringIds.dialog_confirm),
                        color = MaterialTheme.colors.secondary,
                        fontSize = 14.dp.convertToSp(),
                        lineHeight = 18.dp.convertToSp(),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Shows the current funding card in a fixed 62dp bar, or an alert with an add-card link when no
 * card resolves. The switch or add entry on the right appears only when several cards exist.
 */
@Composable
fun CardSummaryRow(state: StoredValueOnlineState?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .background(colorResource(ColorResources.black_200))
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The result is null when the state, the index or the card list is null, or when the index
        // is out of range. For example, currentCardIndex 0 with an empty list takes the no-card
        // branch.
        val cardItem: CreditCardCode? = state?.currentCardIndex?.let { state.cards?.getOrNull(it) }

        if (cardItem == null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(DrawableResources.icon_alert),
                    contentDescription = "",
                    modifier = Modifier.height(13.dp).width(13.dp),
                    colorFilter = ColorFilter.tint(colorResource(ColorResources.red_500))
                )

                Text(
                    modifier = Modifier.padding(start = 4.dp),
                    text = stringResource(StringIds.pay_offline_no_credit_card),
                    color = colorResource(ColorResources.red_500),
                    fontSize = 14.dp.convertToSp(),
                    lineHeight = 21.dp.convertToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // This link calls onAddCardClick when it is set; with a null state or callback the
                // tap does nothing.
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .clickableNoIndication {
                            state?.onAddCardClick?.invoke()
                        },
                    text = stringResource(StringIds.pay_offline_add_credit_card),
                    color = colorResource(ColorResources.blue_500),
                    fontSize = 14.dp.convertToSp(),
                    lineHeight = 21.dp.convertToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        } else {
            // An expired card is drawn at half opacity, but only the brand icon and the
            // bank/number row fade; the label, the switch entry and the expired notice stay
            // opaque.
            val alpha = if (cardItem.isExpired) 0.5f else 1f
            // With fill = false the column may be narrower than the space it is offered, but it
            // can never take more than what remains in the row.
            Column(
                modifier = Modifier.weight(1f, fill = false)
            ) {
                Text(
                    text = stringResource(StringIds.stored_value_online_method),
                    color = colorResource(ColorResources.black_600),
                    fontSize = 11.dp.convertToSp(),
                    lineHeight = 16.dp.convertToSp(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        modifier = Modifier
                            .height(30.dp)
                            .width(30.dp)
                            .alpha(alpha),
                        painter = cardBrandPainter(cardItem.cardType),
                        contentDescription = ""
                    )

                    Row(
                        modifier = Modifier
                            .alpha(alpha)
                            .padding(start = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The bank name is capped at 126dp and ellipsized, so the card number and
                        // the entry on the right keep room.
                        Text(
                            modifier = Modifier
                                .widthIn(max = 126.dp),
                            text = cardItem.bank,
                            color = colorResource(ColorResources.black_900),
                            fontSize = 14.dp.convertToSp(),
                            lineHeight = 21.dp.convertToSp(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )

                        Text(
                            modifier = Modifier
                                .padding(start = 4.dp, end = 8.dp),
                            text = cardItem.firstHalf,
                            color = colorResource(ColorResources.black_900),
                            fontSize = 14.dp.convertToSp(),
                            lineHeight = 21.dp.convertToSp(),
                            maxLines = 1
                        )
                    }

                    val cards = state?.cards
                    // The entry needs at least two cards, because with a single card there is
                    // nothing to switch to. With three cards that are all expired it becomes the
                    // add-card link; if even one is valid it becomes the switch entry.
                    if (!cards.isNullOrEmpty() && cards.size > 1) {
                        // When every card has expired, offer adding a card instead of switching.
                        val allExpired = cards.all { it.isExpired }
                        val (label, action) = if (allExpired) {
                            stringResource(StringIds.pay_offline_add_credit_card) to state?.onAddCardClick
                        } else {
                            stringResource(StringIds.switch_card_entry) to state?.onCreditCardSwitchClick
                        }
                        // Keyed on action, so the lambda stays the same instance until allExpired
                        // flips or the state supplies a different callback.
                        val onEntryClick: () -> Unit = remember(action) { { action?.invoke() } }
                        // weight(1f) stretches this Row over the rest of the line, so the whole
                        // right side is tappable and its contents sit at the end.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .clickableNoIndication(onClick = onEntryClick),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                modifier = Modifier.weight(1f),
                                text = label,
                                color = colorResource(ColorResources.black_700),
                                fontSize = 12.dp.convertToSp(),
                                lineHeight = 18.dp.convertToSp(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                            Image(
                                painter = painterResource(DrawableResources.icon_common_right_tiny),
                                contentDescription = "",
                                modifier = Modifier.height(16.dp).width(16.dp),
                                colorFilter = ColorFilter.tint(colorResource(ColorResources.black_700))
                            )
                        }
                    }
                }

                // The expired notice goes under the icon row and belongs to the current card only,
                // whatever the other cards' states are.
                if (cardItem.isExpired) {
                    Text(
                        text = stringResource(StringIds.credit_card_expired),
                        color = colorResource(ColorResources.red_500),
                        fontSize = 12.dp.convertToSp(),
                        lineHeight = 18.dp.convertToSp(),
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Lays out the keys from buildKeypadItems in a fixed three-column grid, in list order. Each key is
 * a rounded tile in the given color, except Clear, which draws nothing.
 */
@Composable
fun SelectableColorGrid(
    modifier: Modifier = Modifier,
    color: Color,
    appendDigit: (digit: Int) -> Unit,
    backDigit: () -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalArrangement = Arrangement.Center
    ) {
        val keypadItems = buildKeypadItems()
        items(keypadItems) { item ->
            val bgColor = if (item is KeypadKey.Clear) Color.Transparent else color
            val itemColor = when (item) {
                KeypadKey.Backspace -> colorResource(ColorResources.black_200)
                KeypadKey.Clear -> Color.Transparent
                else -> Color.White
            }

            Box(
                modifier = Modifier
                    .padding(12.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(bgColor)
                    .clickableNoIndication {
                        // Digit keys pass their value to appendDigit; every other key calls
                        // backDigit. The outer 12dp padding sits outside the clip and click area,
                        // so gaps between tiles ignore taps. The inner 16dp pads the tappable area
                        // around the content.
                        if (item is KeypadKey.Digit) appendDigit(item.value) else backDigit()
                    }
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                when (item) {
                    is KeypadKey.Digit -> {
                        Text(
                            text = item.value.toString(),
                            color = itemColor,
                            fontSize = 20.dp.convertToSp(),
                            letterSpacing = 0.38.dp.convertToSp(),
                            lineHeight = 25.64.dp.convertToSp(),
                            fontWeight = FontWeight.Bold
                        )
                    }

                    KeypadKey.Backspace -> {
                        Image(
                            modifier = Modifier
                                .width(24.dp)
                                .height(24.dp),
                            painter = painterResource(DrawableResources.icon_backspace),
                            contentDescription = "",
                            colorFilter = ColorFilter.tint(itemColor)
                        )
                    }

                    KeypadKey.Clear -> Unit
                }

            }
        }
    }
}

/**
 * A pill made from a Surface whose 100dp corner radius is larger than half its height, so both
 * ends come out fully rounded. The click handler is on the Text, placed after its padding.
 */
@Composable
fun PillButton(text: String, onClick: () -> Unit) {
    Surface(
        shape = RoundedCornerShape(100.dp),
        color = colorResource(ColorResources.black_200),
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                    .clickableNoIndication(onClick = onClick),
                text = text,
                color = colorResource(ColorResources.black_800),
                fontSize = 14.dp.convertToSp(),
                fontWeight = FontWeight.Bold,
                lineHeight = 21.dp.convertToSp()
            )
        }
    }
}
