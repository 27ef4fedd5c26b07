/*
 * Builds the Compose UI of an offline payment wallet. ThemedWalletContent copies the caller's
 * theme colours into MaterialTheme and stacks a carrier code card, a coupon entry row and, when a
 * wallet state is given, WalletPanel. WalletPanel shows the payment image or an empty placeholder
 * and a refresh countdown. Below those it shows either StoredValueList or PaymentSummary, picked
 * by the state's funding type, and it ends with PaymentTypeSelector, whose tabs report a new type
 * through onTypeSelected. The list composables read cards and the current index from their state
 * objects and report taps and drag switches back through that state's onSelect, so they hold no
 * selection of their own. The only local state is CarrierCodeCard's expanded flag, kept with
 * remember.
 */
package app.wallet.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.ResultRoute
import coil.compose.AsyncImage

/**
 * Draws one selector tab: a centred 28dp tinted icon over its label, dimmed to 70% opacity when
 * not selected. The indicator drawable is emitted first inside a Box aligned TopCenter, so it sits
 * at the top edge behind the column. The caller's modifier goes on the outer Box, so a weight and
 * click handler passed in apply to the whole full-height tab.
 */
@Composable
internal fun PaymentTypeIcon(
    @DrawableRes iconRes: Int,
    label: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier.fillMaxHeight(),
        contentAlignment = Alignment.TopCenter,
    ) {
        if (selected) {
            Image(
                painter = painterResource(DrawableResources.pay_type_indicator),
                contentDescription = "",
            )
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxHeight()
                .alpha(if (selected) 1f else 0.7f),
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "",
                modifier = Modifier.width(28.dp).height(28.dp),
                colorFilter = ColorFilter.tint(colorResource(ColorResources.black_100)),
            )
            Text(
                text = label,
                fontSize = CardBrandUi.convertToSp(12.dp),
                lineHeight = CardBrandUi.convertToSp(18.dp),
                textAlign = TextAlign.Center,
                color = colorResource(ColorResources.black_100),
                modifier = Modifier.padding(top = 2.dp),
            )
        }
    }
}

/**
 * Placeholder for the code area when there is no code: a 180dp empty-code image with an alert icon
 * and a message on top, centred by the Box. The message depends on the funding type. The when is
 * used as an expression with no else branch, so it must cover every FundingType value, and a new
 * type fails to compile here until a string is chosen for it.
 */
@Composable
internal fun EmptyPaymentState(type: FundingType) {
    Box(
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(DrawableResources.empty_qrcode),
            contentDescription = "",
            modifier = Modifier.width(180.dp).height(180.dp),
            contentScale = ContentScale.FillBounds,
        )
        // The column is emitted after the image, so the alert icon and message overlay it in the
        // Box's centre.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(DrawableResources.icon_alert),
                contentDescription = "",
                modifier = Modifier.width(24.dp).height(24.dp),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(colorResource(ColorResources.black_900)),
            )
            Text(
                text =
                    stringResource(
                        when (type) {
                            FundingType.StoredValue -> StringIds.empty_stored_value_code
                            FundingType.CreditCard -> StringIds.empty_credit_card_code
                        },
                    ),
                fontSize = CardBrandUi.convertToSp(12.dp),
                lineHeight = CardBrandUi.convertToSp(18.dp),
                textAlign = TextAlign.Center,
                color = colorResource(ColorResources.black_900),
            )
        }
    }
}

/**
 * Bottom bar of the wallet panel with one tab per funding type, each taking half the width through
 * weight(1f). The outer Box paints the theme primary colour, and the Row paints a 40% black_800
 * layer over it with the same shape, which darkens the primary. Only the bottom corners are
 * rounded (4dp). Selection is not stored here: the highlight comes from selected, and a tap only
 * reports through onSelect.
 */
@Composable
internal fun PaymentTypeSelector(
    selected: FundingType,
    onSelect: (FundingType) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(MaterialTheme.colors.primary, RoundedCornerShape(0.dp, 0.dp, 4.dp, 4.dp)),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(
                    colorResource(ColorResources.black_800).copy(alpha = 0.4f),
                    RoundedCornerShape(0.dp, 0.dp, 4.dp, 4.dp),
                ),
        ) {
            // Stored Value Tab
            PaymentTypeIcon(
                iconRes = DrawableResources.icon_stored_value,
                label = stringResource(StringIds.pay_offline_type_stored_value),
                selected = selected == FundingType.StoredValue,
                modifier = CardBrandUi.clickModifier(
                    Modifier.weight(1f),
                    onClick = {
                        if (selected != FundingType.StoredValue) {
                            // Tapping the tab that is already selected does nothing, so onSelect
                            // fires only on a real change. The credit card tab below makes the
                            // same check.
                            onSelect(FundingType.StoredValue)
                        }
                    },
                ),
            )
            // Credit Card Tab
            PaymentTypeIcon(
                iconRes = DrawableResources.icon_credit_card,
                label = stringResource(StringIds.pay_offline_type_credit_card),
                selected = selected == FundingType.CreditCard,
                modifier = CardBrandUi.clickModifier(
                    Modifier.weight(1f),
                    onClick = {
                        if (selected != FundingType.CreditCard) onSelect(FundingType.CreditCard)
                    },
                ),
            )
        }
    }
}

/**
 * Collapsible card for the carrier code. carrierName is both the shown value and the emptiness
 * test. An empty string counts as no carrier: the card shows a "not set" label, hides the edit
 * button and turns the arrow into a shortcut to onClick. With a name, the arrow toggles a details
 * section that holds the optional logo and the name, and editing goes through the edit icon.
 */
@Composable
internal fun CarrierCodeCard(
    carrierName: String,
    logo: ImageBitmap?,
    onClick: () -> Unit,
) {
    val isEmpty = carrierName.isEmpty()
    // Expanded lives only in this composition through remember, so it resets when the card leaves
    // composition and is never reported to the caller. It can stay true after the name becomes
    // empty, which is why the details check !isEmpty as well.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(colorResource(ColorResources.black_100), RoundedCornerShape(4.dp)),
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().height(48.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(StringIds.pay_offline_carrier_title),
                    color = colorResource(ColorResources.black_900),
                    fontSize = CardBrandUi.convertToSp(14.dp),
                    lineHeight = CardBrandUi.convertToSp(21.dp),
                    modifier = Modifier.padding(start = 16.dp),
                )
                // Carrier name
                Text(
                    text = if (isEmpty) stringResource(StringIds.pay_offline_carrier_not_set) else carrierName,
                    fontSize = CardBrandUi.convertToSp(13.dp),
                    lineHeight = CardBrandUi.convertToSp(19.dp),
                    color = colorResource(ColorResources.black_700),
                    modifier = Modifier.padding(start = 6.dp),
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                if (!isEmpty) {
                    // Edit Button
                    Image(
                        painter = painterResource(DrawableResources.icon_common_edit),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .padding(end = 6.dp)
                                .width(24.dp)
                                .height(24.dp)
                                .clickable(onClick = onClick),
                        contentScale = ContentScale.FillHeight,
                        colorFilter = ColorFilter.tint(colorResource(ColorResources.black_500)),
                    )
                }

                // Expand Button: opens the editor when no carrier is set, otherwise toggles the details
                Image(
                    painter = painterResource(DrawableResources.icon_common_down_tiny),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .padding(end = 14.dp)
                            .width(24.dp)
                            .height(24.dp)
                            .rotate(if (expanded) 180f else 0f)
                            .clickable {
                                // Example: with carrierName "" a tap calls onClick and expanded
                                // stays false. With a name, the first tap sets expanded to true,
                                // which rotates the arrow by 180 degrees and shows the details,
                                // and a second tap collapses them.
                                if (isEmpty) onClick() else expanded = !expanded
                            },
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(colorResource(ColorResources.black_500)),
                )
            }
        }

        if (expanded && !isEmpty) {
            // Details
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(ColorResources.black_300)),
            )
            // Without a logo only the name is shown under the divider. The logo is stretched with
            // FillBounds to full width and a 64dp height, so its aspect ratio is not kept.
            if (logo != null) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Image(
                        painter = BitmapPainter(logo),
                        contentDescription = "",
                        contentScale = ContentScale.FillBounds,
                        modifier = Modifier.padding(top = 16.dp).height(64.dp).fillMaxWidth(),
                    )
                }
            }
            Text(
                text = carrierName,
                color = colorResource(ColorResources.black_800),
                fontSize = CardBrandUi.convertToSp(13.dp),
                lineHeight = CardBrandUi.convertToSp(19.dp),
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp, bottom = 16.dp),
            )
        }
    }
}


/**
 * Public entry point of this UI. The three themeColor values are wrapped with Color(...) and
 * copied into the current MaterialTheme colours as primary, secondary and surface, so descendants
 * that read MaterialTheme.colors use them. Here primary colours the selector bar and the selected
 * borders, and surface colours the stored value balance. The carrier card and the coupon row both
 * report through onCarrierSelected, with ResultRoute.ECarrier and ResultRoute.Coupon respectively.
 */
@Composable
fun ThemedWalletContent(
    themeColor: WalletThemeColor,
    walletState: PayOfflineState?,
    carrierCode: String,
    carrierLogo: ImageBitmap? = null,
    onRefresh: () -> Unit = {},
    onCarrierSelected: (ResultRoute) -> Unit = {},
    onTypeSelected: (FundingType) -> Unit = {},
) {
    MaterialTheme(
        colors =
            MaterialTheme.colors.copy(
                primary = Color(themeColor.primary),
                secondary = Color(themeColor.minor),
                surface = Color(themeColor.highlight),
            ),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .padding(top = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Carrier Code Card
            CarrierCodeCard(
                carrierName = carrierCode,
                logo = carrierLogo,
                onClick = { onCarrierSelected(ResultRoute.ECarrier) },
            )
            CouponEntryRow { onCarrierSelected(ResultRoute.Coupon) }

            // A null state hides the whole panel and leaves only the carrier card and the coupon
            // row. spacedBy(12.dp) spaces only the children that are emitted.
            if (walletState != null) {
                WalletPanel(
                    state = walletState,
                    onRefresh = onRefresh,
                    onTypeSelected = onTypeSelected,
                )
            }
        }
    }
}

/**
 * Tile for one credit card in the carousel. When selected it grows from 94x56dp to 106x66dp,
 * returns to full opacity (0.3 otherwise), rounds its corners at 5dp instead of 3dp and takes the
 * theme primary border. Expiry does not depend on selection: it only greys the background and adds
 * a red label. The brand image sits in a full-size overlay Box aligned BottomEnd.
 */
@Composable
internal fun CardTile(
    card: CreditCardCode2,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val height = if (selected) 66.dp else 56.dp
    val width = if (selected) 106.dp else 94.dp
    val alpha = if (selected) 1f else 0.3f
    val cornerRadius = if (selected) 5.dp else 3.dp
    // The background turns black_300 for an expired card whether or not the tile is selected.
    val bgColor = if (card.isExpired) ColorResources.black_300 else ColorResources.black_100
    Surface(
        shape = RoundedCornerShape(cornerRadius),
        color = colorResource(bgColor),
        border =
            BorderStroke(
                1.dp,
                if (selected) {
                    MaterialTheme.colors.primary
                } else {
                    colorResource(ColorResources.black_600)
                },
            ),
        modifier = Modifier.alpha(alpha),
    ) {
        // edgeDp grows with the tile, and the brand overlay is padded by 4dp + edgeDp at the end
        // and edgeDp at the bottom. That gives 8dp/4dp when selected and 6dp/2dp otherwise.
        val edgeDp = if (selected) 4.dp else 2.dp
        Box(
            modifier =
                CardBrandUi.clickModifier(
                    Modifier
                        .height(height)
                        .width(width),
                    onClick = { onClick() },
                ),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 10.dp),
            ) {
                Text(
                    text = card.secondHalf,
                    color = colorResource(ColorResources.black_900),
                    fontSize = CardBrandUi.convertToSp(12.dp),
                    lineHeight = CardBrandUi.convertToSp(18.dp),
                    modifier = Modifier.padding(top = 10.dp),
                )
                if (card.isExpired) {
                    Text(
                        text = stringResource(StringIds.credit_card_expired),
                        color = colorResource(ColorResources.red_500),
                        fontSize = CardBrandUi.convertToSp(11.dp),
                        lineHeight = CardBrandUi.convertToSp(16.dp),
                        modifier = Modifier.padding(top = 4.dp),
                    )
                }
            }
            Box(
                modifier = Modifier.fillMaxSize().padding(end = 4.dp + edgeDp, bottom = edgeDp),
                contentAlignment = Alignment.BottomEnd,
            ) {
                Image(
                    painter = CardBrandUi.cardBrandPainter(card.cardType),
                    contentDescription = "",
                    modifier = Modifier.width(20.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

/**
 * Credit card section of the panel. When state.cards is null nothing at all is drawn. Otherwise it
 * shows the card carousel (only for a non-empty list with a current index), then a summary row for
 * state.currentCard(), then an instalment row when that card offers one.
 */
@Composable
internal fun PaymentSummary(state: PayOfflineCreditCardState) {
    val cardsState = state.cards
    if (cardsState != null) {
        if (cardsState.isNotEmpty()) {
            // With a null currentCardIndex the carousel is skipped. Otherwise it starts at that
            // index, and both drags and taps go through state.onSelect. Each tile compares its own
            // index with state.currentCardIndex to decide whether it is drawn as selected.
            state.currentCardIndex?.let { currentIndex ->
                CenteredLazyRow(
                    list = cardsState,
                    listState = state.listState,
                    initialSelectedIndex = currentIndex,
                    onDragSwitch = { state.onSelect(it) },
                    content = { index, card ->
                        CardTile(card, state.currentCardIndex == index, { state.onSelect(index) })
                    },
                )
            }
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(62.dp)
                    .background(colorResource(ColorResources.black_200))
                    .padding(start = 16.dp, end = 16.dp),
        ) {
            // A null card is shown as a red "no credit card" warning. This row also renders for an
            // empty list, since only the carousel checks isNotEmpty.
            val currentCard = state.currentCard()
            if (currentCard == null) {
                // No Available Credit Card Row
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(DrawableResources.icon_alert),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(colorResource(ColorResources.red_500)),
                        modifier = Modifier.width(13.dp).height(13.dp),
                    )
                    Text(
                        text = stringResource(StringIds.pay_offline_no_credit_card),
                        fontSize = CardBrandUi.convertToSp(14.dp),
                        lineHeight = CardBrandUi.convertToSp(21.dp),
                        color = colorResource(ColorResources.red_500),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.padding(start = 4.dp),
                    )
                }
            } else {
                // An expired current card dims the brand icon and the bank row to half opacity.
                // The "expired" label sits outside the dimmed row and stays fully opaque.
                val cardAlpha = if (currentCard.isExpired) 0.5f else 1f
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.weight(1f, fill = false),
                ) {
                    Image(
                        painter = CardBrandUi.cardBrandPainter(currentCard.cardType),
                        contentDescription = "",
                        modifier = Modifier.height(30.dp).width(30.dp).alpha(cardAlpha),
                    )
                    Column(
                        modifier = Modifier.padding(start = 8.dp),
                    ) {
                        // Bank Row
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.alpha(cardAlpha),
                        ) {
                            // The bank name gives way first: it is weighted and cut to one
                            // ellipsized line, while the card number beside it keeps its full
                            // width.
                            Text(
                                text = currentCard.bank,
                                fontSize = CardBrandUi.convertToSp(14.dp),
                                lineHeight = CardBrandUi.convertToSp(21.dp),
                                color = colorResource(ColorResources.black_900),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                modifier = Modifier.weight(1f, fill = false),
                            )

                            Text(
                                text = currentCard.secondHalf,
                                fontSize = CardBrandUi.convertToSp(14.dp),
                                lineHeight = CardBrandUi.convertToSp(21.dp),
                                color = colorResource(ColorResources.black_900),
                                maxLines = 1,
                                modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                            )
                        }
                        if (currentCard.isExpired) {
                            Text(
                                text = stringResource(StringIds.credit_card_expired),
                                fontSize = CardBrandUi.convertToSp(12.dp),
                                lineHeight = CardBrandUi.convertToSp(18.dp),
                                color = colorResource(ColorResources.red_500),
                                maxLines = 1,
                            )
                        }
                    }
                }
            }

            // Add New Credit Card Button, offered when every saved card is expired
            if (cardsState.all { it.isExpired }) {
                // all returns true on an empty list, so this button also appears when there are no
                // saved cards. It is hidden as soon as any one card is not expired.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.clickable(onClick = state.onAddCardClick),
                ) {
                    Text(
                        text =
                            stringResource(StringIds.pay_offline_add_credit_card),
                        fontSize = CardBrandUi.convertToSp(14.dp),
                        lineHeight = CardBrandUi.convertToSp(21.dp),
                        color = colorResource(ColorResources.black_700),
                    )
                    Image(
                        painter = painterResource(DrawableResources.icon_common_right_tiny),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(colorResource(ColorResources.black_700)),
                        modifier = Modifier.height(16.dp).width(16.dp),
                    )
                }
            }
        }

        // Instalment Row
        val card = state.currentCard()
        // The row needs a current card whose hasInstalmentEntry is true, and a tap passes that
        // card's uuid to state.onInstalmentClick. clickable comes before padding, so the whole
        // padded row is the touch target, not just the text.
        if (card != null && card.hasInstalmentEntry) {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(colorResource(ColorResources.orange_500))
                        .clickable { state.onInstalmentClick(card.uuid) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                // One Text with two styled spans: the description in black_900 and the entry label
                // in blue_400, separated by a plain space, all in bold 14dp.
                Text(
                    text =
                        buildAnnotatedString {
                            withStyle(SpanStyle(color = colorResource(ColorResources.black_900))) {
                                append(stringResource(StringIds.pay_offline_instalment_desc))
                            }
                            append(" ")
                            withStyle(SpanStyle(color = colorResource(ColorResources.blue_400))) {
                                append(stringResource(StringIds.pay_offline_instalment_entry))
                            }
                        },
                    fontSize = CardBrandUi.convertToSp(14.dp),
                    fontWeight = FontWeight.Bold,
                    lineHeight = CardBrandUi.convertToSp(21.dp),
                )
            }
        }
    }
}

/**
 * Stored value card tile that loads the card image from imageUrl. The two positional painters
 * after the modifier are AsyncImage's placeholder and error images, both the default member card
 * drawable. A selected tile is 66dp tall with full opacity, 5dp corners and a primary border.
 * Other tiles are 56dp tall at half opacity with a black_300 border.
 */
@Composable
internal fun MemberCardItem(
    card: StoredCardCode,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val height = if (selected) 66.dp else 56.dp
    val alpha = if (selected) 1f else 0.5f
    Surface(
        shape =
            RoundedCornerShape(
                if (selected) 5.dp else 3.dp,
            ),
        border =
            BorderStroke(
                1.dp,
                if (selected) {
                    MaterialTheme.colors.primary
                } else {
                    colorResource(ColorResources.black_300)
                },
            ),
        modifier =
            Modifier
                .alpha(alpha),
    ) {
        // The click is disabled while the tile is selected, so tapping the current card does
        // nothing and only another card's tap reaches onClick.
        AsyncImage(
            card.imageUrl,
            "",
            Modifier
                .height(height)
                .clickable(enabled = !selected, onClick = { onClick() }),
            painterResource(DrawableResources.member_card_default),
            painterResource(DrawableResources.member_card_default),
            contentScale = ContentScale.FillHeight,
        )
    }
}

/**
 * Rounded panel that stacks a 180dp code area, a refresh row, the list for the current funding
 * type and the type selector. The code area prefers state.payImage. Without an image, the empty
 * placeholder appears only when payCode is an empty string, so a null payCode with no image leaves
 * the area blank at its fixed height.
 */
@Composable
internal fun WalletPanel(
    state: PayOfflineState,
    onRefresh: () -> Unit,
    onTypeSelected: (FundingType) -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(colorResource(ColorResources.black_100), RoundedCornerShape(4.dp)),
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp)
                    .height(180.dp),
        ) {
            val image = state.payImage
            val payCode = state.payCode
            if (image != null) {
                Image(
                    painter = BitmapPainter(image),
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.width(180.dp).height(180.dp),
                )
            } else if (payCode != null && payCode.isEmpty()) {
                EmptyPaymentState(state.type)
            }
        }

        // The whole row is the refresh target, but it is clickable only while
        // state.canRegeneratePayCode is true. The icon and text appear only when countdown is
        // non-null, so clickability and visibility depend on different fields.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 20.dp)
                    .clickable(enabled = state.canRegeneratePayCode, onClick = onRefresh),
        ) {
            val countdown = state.countdown
            if (countdown != null) {
                Image(
                    painter = painterResource(DrawableResources.icon_reload),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(colorResource(ColorResources.black_500)),
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier.padding(end = 6.dp).height(16.dp).width(16.dp),
                )

                // countdown is passed as the format argument of pay_offline_refresh_code, so that
                // string resource needs a matching placeholder.
                Text(
                    text =
                        stringResource(
                            StringIds.pay_offline_refresh_code,
                            countdown,
                        ),
                    fontSize = CardBrandUi.convertToSp(11.dp),
                    lineHeight = CardBrandUi.convertToSp(16.dp),
                    color = colorResource(ColorResources.black_600),
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Picks the list by state.type. If the chosen type's sub-state is null, no list is shown,
        // but the selector below still renders.
        when (state.type) {
            FundingType.StoredValue -> state.storedValue?.let { StoredValueList(it) }
            FundingType.CreditCard -> state.creditCard?.let { PaymentSummary(it) }
            else -> {}
        }

        // Tab changes go straight to onTypeSelected. This panel redraws with the new type only
        // when the caller passes a new state.
        PaymentTypeSelector(state.type, onTypeSelected)
    }
}

/**
 * Stored value section: a carousel of member card tiles, then a row with the selected card's
 * number, balance and entry link. Unlike the credit card section, it passes a non-null but empty
 * list to CenteredLazyRow. The details row appears only when a card exists at currentCardIndex.
 */
@Composable
internal fun StoredValueList(state: PayOfflineStoredValueState) {
    val cardsState = state.cards
    if (cardsState != null) {
        state.currentCardIndex?.let { currentIndex ->
            CenteredLazyRow(
                list = cardsState,
                listState = state.listState,
                initialSelectedIndex = currentIndex,
                onDragSwitch = { state.onSelect(it) },
                content = { index, card ->
                    MemberCardItem(card, state.currentCardIndex == index, IndexedSelectAction(state, index))
                },
            )
        }
    }

    // A null index becomes -1, so getOrNull returns null both for a missing index and for one out
    // of range. For example, index 3 in a 2-card list hides the row instead of throwing.
    val selectedCard = state.cards?.getOrNull(state.currentCardIndex ?: -1)
    if (selectedCard != null) {
        // The left column holds the card number and balance. The entry link on the right passes
        // the selected card object itself, not its index, to state.onEntryClick.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(62.dp)
                    .background(colorResource(ColorResources.black_200))
                    .padding(start = 16.dp, end = 16.dp),
        ) {
            Column {
                Text(
                    text =
                        selectedCard.cardNumber,
                    fontSize = CardBrandUi.convertToSp(11.dp),
                    lineHeight = CardBrandUi.convertToSp(16.dp),
                    color = colorResource(ColorResources.black_600),
                    textAlign = TextAlign.Center,
                )

                // Balance Row
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text =
                            stringResource(
                                StringIds.pay_offline_stored_value_amount,
                            ),
                        fontSize = CardBrandUi.convertToSp(14.dp),
                        lineHeight = CardBrandUi.convertToSp(21.dp),
                        color = colorResource(ColorResources.black_900),
                    )
                    // The balance uses the theme surface colour, which ThemedWalletContent sets
                    // from themeColor.highlight. formatAmount receives both the card's amount and
                    // its currency.
                    Text(
                        text =
                            formatAmount(selectedCard.amount, selectedCard.currency),
                        fontSize = CardBrandUi.convertToSp(14.dp),
                        lineHeight = CardBrandUi.convertToSp(21.dp),
                        color = MaterialTheme.colors.surface,
                        modifier = Modifier.padding(start = 8.dp),
                    )
                }
            }

            // Stored value entry
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clickable(onClick = { state.onEntryClick(selectedCard) }),
            ) {
                Text(
                    text =
                        stringResource(StringIds.pay_offline_stored_value_entry),
                    fontSize = CardBrandUi.convertToSp(14.dp),
                    lineHeight = CardBrandUi.convertToSp(21.dp),
                    color = colorResource(ColorResources.black_700),
                )
                Image(
                    painter = painterResource(DrawableResources.icon_common_right_tiny),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(colorResource(ColorResources.black_700)),
                    modifier = Modifier.height(16.dp).width(16.dp),
                )
            }
        }
    }
}

/**
 * Full-width 48dp row with a label and a right arrow. The whole row, rounded background included,
 * is one click target for onClick, which defaults to a no-op.
 */
@Composable
internal fun CouponEntryRow(onClick: () -> Unit = {}) {
    Row(
        modifier =
            Modifier
                .height(48.dp)
                .fillMaxWidth()
                .background(colorResource(ColorResources.black_100), RoundedCornerShape(4.dp))
                .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(StringIds.pay_offline_coupon_entry),
            color = colorResource(ColorResources.black_900),
            fontSize = CardBrandUi.convertToSp(14.dp),
            lineHeight = CardBrandUi.convertToSp(21.dp),
            modifier = Modifier.padding(start = 16.dp),
        )

        Image(
            painter = painterResource(DrawableResources.icon_common_right_tiny),
            contentDescription = "",
            modifier =
                Modifier
                    .padding(end = 14.dp)
                    .height(24.dp)
                    .width(24.dp),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(colorResource(ColorResources.black_500)),
        )
    }
}
