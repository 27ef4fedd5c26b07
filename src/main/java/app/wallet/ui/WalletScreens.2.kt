/*
 * Builds the wallet home screen in Jetpack Compose as three stacked panels: stored-value cards,
 * credit cards, and a fixed grid of shortcut entries. WalletContent is the entry point. It
 * overrides three Material theme colours from a WalletThemeColor and passes every callback down.
 * The panels never navigate by themselves; they only report a WalletNavigationTarget, a chosen
 * card index or a card uuid to the caller. The stored-value panel picks its layout by list size:
 * zero or one card shows a static info block, while two or more show a selectable strip plus a
 * detail block for the chosen card. Colours that follow the theme are read from
 * MaterialTheme.colors, and fixed greys come from ColorResources.
 */
package app.wallet.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.garravio.sdk.wallet.CardBrand
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.WalletNavigationTarget

/**
 * Shortcut entries shown by CardGrid, in this order. Each pairs an icon and a title string with
 * the target reported when it is tapped. CardGrid uses three fixed columns, so these three entries
 * fill exactly one row.
 */
internal val menuEntries =
    listOf(
        ToolDataItem(DrawableResources.icon_qrcode, StringIds.pay_offline_entry_title, WalletNavigationTarget.PayOffline),
        ToolDataItem(DrawableResources.icon_record, StringIds.records_entry_title, WalletNavigationTarget.TradesHistory),
        ToolDataItem(DrawableResources.icon_settings, StringIds.settings_entry_title, WalletNavigationTarget.Settings),
    )

/**
 * The theme override is scoped to this subtree, so composables outside WalletContent keep the
 * unchanged colours.
 */
@Composable
internal fun WalletContent(
    themeColor: WalletThemeColor,
    storedValueCards: StoredValueCardsData?,
    onStoredValueIndexSelect: (Int) -> Unit,
    creditCardList: List<CreditCardDataItem>,
    onNavigateItemClick: (WalletNavigationTarget) -> Unit,
    onStoredValueClicked: (String?) -> Unit,
) {
    // The surface slot takes the highlight colour. Descendants use it as the text colour for
    // balances and, through the default colour of Surface, as the background behind card images.
    // Primary and secondary become the background and label colours of the action button in
    // CreditCardItem.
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
                    .padding(12.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Panels render top to bottom in this order. Only the second and third get 12 dp of
            // top padding, so the gap falls between panels and not above the first one.
            StoredValueSection(
                storedValueCards,
                onStoredValueIndexSelect,
                onNavigateItemClick,
                onStoredValueClicked,
            )

            CreditCardSection(
                creditCardList,
                onNavigateItemClick,
                Modifier.padding(top = 12.dp),
            )

            CardGrid(
                Modifier.padding(top = 12.dp),
                onNavigateItemClick,
            )
        }
    }
}

/**
 * Stored-value panel: a header linking to the member-card list, then a card picker or a
 * single-card view, then the detail block and action button. Nullable data is turned into an empty
 * list here, so StoredValueRow and CreditCardItem never receive a null list.
 */
@Composable
internal fun StoredValueSection(
    storedValueCards: StoredValueCardsData?,
    onIndexSelected: (Int) -> Unit,
    onValueChange: (WalletNavigationTarget) -> Unit,
    onTypeSelected: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(ColorResources.black_100),
                    shape = RoundedCornerShape(4.dp),
                ),
        verticalArrangement = Arrangement.Top,
    ) {
        ClickableRow(
            stringResource(StringIds.manage_stored_value_section_title),
            stringResource(StringIds.manage_member_cards_entry),
            onClick = { onValueChange(WalletNavigationTarget.MemberCards) },
        )

        // selectedIndex is used directly as a list index below, so when it is not null it must lie
        // in 0 until cards.size.
        val cards = storedValueCards?.list ?: emptyList()

        // This row and the CreditCardItem below branch on the same size test. With two cards or
        // more, the row is a picker and CreditCardItem gets true, so it draws the number and
        // balance of the chosen card; for example, three cards with selectedIndex 2 highlight the
        // third option and show cards[2]. With one card, the row already shows those values, so
        // CreditCardItem gets false and draws only the button, which still passes that card's
        // uuid. With no cards, the button passes null.
        StoredValueRow(
            cards,
            storedValueCards?.selectedIndex,
            onIndexSelected,
        )

        // Shows the details of the selected card, or of the first one when nothing is selected
        CreditCardItem(
            cards.size > 1,
            if (cards.isNotEmpty()) cards[storedValueCards?.selectedIndex ?: 0] else null,
            onTypeSelected,
        )
    }
}

/**
 * Chooses between a static info block and a horizontal picker. A list of size 0 or 1 goes to
 * StoredValueCardInfo, which draws text placeholders when firstOrNull yields null.
 */
@Composable
internal fun StoredValueRow(
    storedValueCardList: List<StoredValueCardItem>,
    selectedIndex: Int?,
    onIndexSelect: (Int) -> Unit,
) {
    when {
        storedValueCardList.size <= 1 -> {
            StoredValueCardInfo(storedValueCardList.firstOrNull())
        }
        else -> {
            LazyRow(
                contentPadding =
                    PaddingValues(
                        horizontal = 16.dp,
                        vertical = 12.dp,
                    ),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Items are addressed by position, so the index passed to onIndexSelect refers to
                // the list as currently supplied.
                items(storedValueCardList.size) { index ->
                    val item = storedValueCardList[index]
                    // A null selectedIndex matches no position. No option is then highlighted,
                    // while the detail block in StoredValueSection still shows index 0.
                    val isSelected = index == selectedIndex
                    OptionCard(
                        item,
                        isSelected,
                    ) {
                        onIndexSelect(index)
                    }
                }
            }
        }
    }
}

/**
 * One option in the stored-value picker. Selection state lives with the caller, which passes
 * isSelected in. A tap only calls onClick and changes nothing here.
 */
@Composable
internal fun OptionCard(
    item: StoredValueCardItem?,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Selected options get height 50 dp, alpha 1.0 and elevation 5 dp. Unselected options get 40
    // dp, 0.5 and 0 dp, so they appear smaller, flat and half transparent.
    val (height, alpha, elevation) =
        when {
            isSelected -> {
                Triple(50.dp, 1.0f, 5.dp)
            }
            else -> {
                Triple(40.dp, 0.5f, 0.dp)
            }
        }
    val shape =
        if (isSelected) {
            RoundedCornerShape(5.dp)
        } else {
            RoundedCornerShape(3.dp)
        }
    // No colour argument is given, so the background is the theme's surface colour, which
    // WalletContent sets to the highlight colour. Alpha applies to the whole Surface, so the
    // border fades together with the image.
    Surface(
        shape = shape,
        border = BorderStroke(1.dp, color = colorResource(ColorResources.black_300)),
        modifier = Modifier.alpha(alpha),
        elevation = elevation,
    ) {
        // The tap target is the Box inside the Surface, and it is given the same height as the
        // image.
        Box(
            modifier = Modifier.clickable(onClick = onClick).height(height),
        ) {
            // FillHeight scales the image to the given height, so its width follows the image's
            // aspect ratio. The default member-card drawable is shown while loading and when
            // loading fails.
            AsyncImage(
                model = item?.imageUrl,
                contentDescription = "",
                modifier = Modifier.height(height),
                placeholder = painterResource(DrawableResources.member_card_default),
                error = painterResource(DrawableResources.member_card_default),
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}

/**
 * Credit-card panel. The header link and the empty-state prompt both report AddCreditCard. When
 * cards exist, each one is drawn by CreditCardRow in a horizontal strip, and those tiles take no
 * clicks.
 */
@Composable
internal fun CreditCardSection(
    creditCardList: List<CreditCardDataItem>,
    onNavigateItemClick: (WalletNavigationTarget) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(ColorResources.black_100),
                    shape = RoundedCornerShape(4.dp),
                ),
        verticalArrangement = Arrangement.Top,
    ) {
        ClickableRow(
            stringResource(StringIds.manage_credit_card_section_title),
            stringResource(StringIds.manage_credit_card_entry),
            onClick = {
                onNavigateItemClick(WalletNavigationTarget.AddCreditCard)
            },
        )

        when {
            creditCardList.isEmpty() -> {
                EmptyCardPrompt {
                    onNavigateItemClick(WalletNavigationTarget.AddCreditCard)
                }
            }
            else -> {
                LazyRow(
                    contentPadding =
                        PaddingValues(
                            start = 16.dp,
                            top = 24.dp,
                            end = 16.dp,
                            bottom = 26.dp,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Items have no key, so Compose tracks them by their position in the list.
                    items(creditCardList) { item: CreditCardDataItem ->
                        CreditCardRow(item)
                    }
                }
            }
        }
    }
}

/**
 * Grid with a fixed height of 94 dp and three columns of MenuEntry, one for each element of
 * menuEntries. Each MenuEntry is also 94 dp tall, so one row fills the grid; a fourth entry would
 * start a second row reachable only by scrolling inside the grid.
 */
@Composable
internal fun CardGrid(
    modifier: Modifier = Modifier,
    onItemClick: (WalletNavigationTarget) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier =
            modifier
                .fillMaxWidth()
                .height(94.dp)
                .background(
                    color = colorResource(ColorResources.black_100),
                    shape = RoundedCornerShape(4.dp),
                ),
    ) {
        // A tap reports the entry's navigation target, not its index.
        items(menuEntries.size) { index: Int ->
            val menuData = menuEntries[index]
            MenuEntry(
                iconRes = menuData.drawableInt,
                label = stringResource(menuData.titleId),
                onClick = {
                    onItemClick(menuData.type)
                },
            )
        }
    }
}

/**
 * One shortcut tile: a 24 dp tinted icon above a label, centred in a clickable column 94 dp tall.
 * The label also serves as the icon's content description for accessibility.
 */
@Composable
internal fun MenuEntry(
    iconRes: Int,
    label: String,
    onClick: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(94.dp)
                .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = label,
            modifier = Modifier.height(24.dp).width(24.dp),
            contentScale = ContentScale.FillHeight,
            colorFilter = ColorFilter.tint(color = colorResource(ColorResources.black_900)),
        )
        Text(
            text = label,
            color = colorResource(ColorResources.black_900),
            fontSize = 13.dp.convertToSp(),
            lineHeight = 20.dp.convertToSp(),
        )
    }
}

/**
 * Detail block and action button under the stored-value picker. The only caller shown passes true
 * for isSelected when there are two or more cards. In that case it draws a divider, the card
 * number, an optional default marker and the balance. The button below is drawn in every case.
 */
@Composable
internal fun CreditCardItem(
    isSelected: Boolean,
    item: StoredValueCardItem?,
    onSelect: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (isSelected) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(ColorResources.black_300),
        )
    }
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
    ) {
        // Read once, so the balance text and the button share the same theme colours.
        val colors = MaterialTheme.colors
        if (isSelected) {
            // Throws IllegalArgumentException when item is null. It also smart-casts item, so the
            // rows below can use it without null checks. The caller supplies a card whenever it
            // passes true.
            requireNotNull(item)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The 78 dp label width lines up the values in both rows. StoredValueCardInfo uses
                // the same width, so the two layouts match.
                Text(
                    stringResource(StringIds.stored_value_card_number),
                    color = colorResource(ColorResources.black_700),
                    fontSize = 11.dp.convertToSp(),
                    lineHeight = 16.dp.convertToSp(),
                    modifier = Modifier.width(78.dp),
                )
                Text(
                    item.cardNumber,
                    color = colorResource(ColorResources.black_800),
                    fontSize = 16.dp.convertToSp(),
                    lineHeight = 24.dp.convertToSp(),
                )

                // The default marker follows the card number only when the card is flagged as the
                // default.
                if (item.isDefault) {
                    Text(
                        text = stringResource(StringIds.default_stored_card),
                        color = colorResource(ColorResources.black_600),
                        fontSize = 12.dp.convertToSp(),
                        lineHeight = 18.dp.convertToSp(),
                        modifier = Modifier.padding(start = 4.dp),
                    )
                }
            }

            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 4.dp,
                            bottom = 8.dp,
                        ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(StringIds.stored_value_amount),
                    color = colorResource(ColorResources.black_700),
                    fontSize = 11.dp.convertToSp(),
                    lineHeight = 16.dp.convertToSp(),
                    modifier = Modifier.width(78.dp),
                )
                // The balance is drawn in the theme's surface colour, which WalletContent fills
                // with the highlight colour.
                Text(
                    item.moneyText,
                    color = colors.surface,
                    fontSize = 16.dp.convertToSp(),
                    lineHeight = 24.dp.convertToSp(),
                )
            }
        }

        // Button background and label use the theme's primary and secondary colours. onSelect
        // receives the card's uuid, or null when no card was passed in.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(30.dp)
                    .background(
                        color = colors.primary,
                        shape = RoundedCornerShape(5.dp),
                    )
                    .clickableNoIndication(onClick = {
                        onSelect(item?.uuid)
                    }),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                stringResource(StringIds.stored_value_action),
                color = colors.secondary,
                fontSize = 14.dp.convertToSp(),
                lineHeight = 18.dp.convertToSp(),
            )
        }
    }
}

/**
 * Header row for a panel: a title on the left and, pushed to the right edge, a value text with an
 * arrow icon. Only the value and arrow respond to taps; the title does not.
 */
@Composable
internal fun ClickableRow(
    title: String,
    value: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            modifier = Modifier.padding(end = 10.dp),
            color = colorResource(ColorResources.black_900),
            fontSize = 16.dp.convertToSp(),
            lineHeight = 24.dp.convertToSp(),
        )

        Row(
            modifier = Modifier.clickable(onClick = onClick),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                value,
                color = colorResource(ColorResources.black_700),
                fontSize = 12.dp.convertToSp(),
                lineHeight = 28.dp.convertToSp(),
            )

            // The arrow uses the value text as its content description.
            Image(
                painter = painterResource(DrawableResources.icon_common_right_tiny),
                contentDescription = value,
                modifier = Modifier.height(18.dp).width(18.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(
                    color = colorResource(ColorResources.black_700)
                )
            )
        }
    }
}

/**
 * One credit card drawn as a fixed 70 by 124 dp outlined tile. It shows the bank name with an
 * optional default marker, an optional tag, the card number, and a brand logo in the bottom end
 * corner.
 */
@Composable
internal fun CreditCardRow(
    item: CreditCardDataItem
) {
    Box(
        modifier = Modifier
            .height(70.dp)
            .width(124.dp)
            .border(
                width = 1.dp,
                color = colorResource(ColorResources.black_300),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the bank name only the space left beside the default marker.
                // The name is limited to one line with an ellipsis, so a long name never pushes
                // the marker out.
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.bank,
                    color = colorResource(ColorResources.black_900),
                    fontSize = 12.dp.convertToSp(),
                    lineHeight = 18.dp.convertToSp(),
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (item.isDefault) {
                    Text(
                        text = stringResource(StringIds.default_credit_card),
                        color = colorResource(ColorResources.black_600),
                        fontSize = 11.dp.convertToSp(),
                        lineHeight = 18.dp.convertToSp(),
                    )
                }
            }
            // When tag is null the tag line is left out entirely, and the card number moves up.
            item.tag?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .background(
                            colorResource(ColorResources.black_300),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 4.dp),
                    color = colorResource(ColorResources.black_700),
                    fontSize = 11.dp.convertToSp(),
                    lineHeight = 18.dp.convertToSp(),
                )
            }
            Text(
                item.cardNumber,
                color = colorResource(ColorResources.black_700),
                fontSize = 12.dp.convertToSp(),
                lineHeight = 18.dp.convertToSp(),
            )
        }

        // A second full-size Box overlays the text column, so the logo can align to the bottom end
        // corner on its own.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomEnd,
        ) {
            // Brands CardBrand.fromValue does not recognise come back as null, and no logo is drawn.
            val brand = CardBrand.fromValue(item.cardBrand)
            // This when has no else branch, so it compiles only while it covers every CardBrand
            // entry plus null. Adding a brand to the enum requires a branch here. For example,
            // Visa maps to icon_visa.
            val imgId =
                when (brand) {
                    CardBrand.UnionPay -> DrawableResources.icon_unionpay
                    CardBrand.Visa -> DrawableResources.icon_visa
                    CardBrand.JCB -> DrawableResources.icon_jcb
                    CardBrand.MasterCard -> DrawableResources.icon_master
                    null -> null
                }
            if (imgId != null) {
                // The 30 dp width includes the 8 dp end padding, so the logo itself is drawn 22 dp
                // wide.
                Image(
                    painter = painterResource(imgId),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .width(30.dp)
                            .padding(end = 8.dp, bottom = 8.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
    }
}

/**
 * Placeholder shown when there are no credit cards. A dashed rounded border is drawn as an image,
 * with a centred plus icon and prompt text stacked over it.
 */
@Composable
internal fun EmptyCardPrompt(onClick: () -> Unit) {
    // Padding comes before height and clickable, so the 16 dp margin lies outside the 72 dp tap
    // area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .height(72.dp)
            .clickable(onClick = onClick)
    ) {
        // The border drawable is loaded through Coil's painter from its resource id and stretched
        // to fill the box. The content column is drawn on top of it.
        Image(
            painter = rememberAsyncImagePainter(DrawableResources.dashed_rounded_border),
            contentDescription = "",
            modifier = Modifier.fillMaxSize()
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = DrawableResources.icon_plus),
                contentDescription = "",
                modifier = Modifier.width(20.dp).height(20.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(
                    color = colorResource(ColorResources.black_900)
                )
            )
            Text(
                text = stringResource(StringIds.manage_empty_credit_card),
                modifier = Modifier.padding(horizontal = 15.dp),
                color = colorResource(ColorResources.black_800),
                fontSize = 13.dp.convertToSp(),
                lineHeight = 20.dp.convertToSp(),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Static view for zero or one stored-value card: the card image beside its number and balance. A
 * null item still renders, with "-" for the number and the TWD currency symbol followed by "-" for
 * the balance.
 */
@Composable
internal fun StoredValueCardInfo(item: StoredValueCardItem?) {
    Row(
        modifier = Modifier.padding(16.dp)
    ) {
        Surface(
            shape = RoundedCornerShape(5.dp),
            border = BorderStroke(
                width = 1.dp,
                color = colorResource(ColorResources.black_300)
            ),
        ) {
            // The image has a fixed size of 54 by 82 dp. FillHeight fits it to that height inside
            // the bordered Surface.
            AsyncImage(
                model = item?.imageUrl,
                contentDescription = "",
                modifier = Modifier.height(54.dp).width(82.dp),
                placeholder = painterResource(DrawableResources.member_card_default),
                error = painterResource(DrawableResources.member_card_default),
                contentScale = ContentScale.FillHeight,
            )
        }

        Column(
            modifier = Modifier.padding(start = 10.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(StringIds.stored_value_card_number),
                    modifier = Modifier.width(78.dp),
                    color = colorResource(ColorResources.black_700),
                    fontSize = 11.dp.convertToSp(),
                    lineHeight = 16.dp.convertToSp(),
                )
                // The number is limited to one line with an ellipsis. The balance below has no
                // such limit.
                Text(
                    item?.cardNumber ?: "-",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = colorResource(ColorResources.black_800),
                    fontSize = 16.dp.convertToSp(),
                    lineHeight = 24.dp.convertToSp(),
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(StringIds.stored_value_amount),
                    modifier = Modifier.width(78.dp),
                    color = colorResource(ColorResources.black_700),
                    fontSize = 11.dp.convertToSp(),
                    lineHeight = 16.dp.convertToSp(),
                )
                // The balance uses the theme's surface colour, the highlight colour, matching the
                // balance text in CreditCardItem.
                Text(
                    item?.moneyText ?: "${Currency.TWD.symbol} -",
                    color = MaterialTheme.colors.surface,
                    fontSize = 16.dp.convertToSp(),
                    lineHeight = 24.dp.convertToSp(),
                )
            }
        }
    }
}
