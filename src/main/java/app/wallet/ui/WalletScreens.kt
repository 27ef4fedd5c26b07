/*
 * Builds the Compose UI of the Stored-Value wallet: a two-tab payment-channel bar, a themed screen
 * that shows either the in-store card or the online payment methods, and a single card row.
 * WalletThemeScreen maps the theme colors onto MaterialTheme and, once the state has a channel,
 * passes that channel and state.onTypeSwitch to WalletTypeTabs. Each WalletTypeTab reports the
 * pixel width of its laid-out label through onTextWidth. WalletTypeTabs converts that width to dp
 * and keeps it in remembered state shared with the tab indicator, which animates to center an
 * underline of that width under the selected tab.
 */
package app.wallet.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garravio.sdk.wallet.PaymentChannel

/**
 * One tab label. It reports its measured text width on every text layout, so the parent can size
 * the indicator to the text rather than to the whole tab.
 */
@Composable
internal fun WalletTypeTab(
    tab: PaymentChannel,
    label: String,
    selected: Boolean,
    onSelect: (PaymentChannel) -> Unit = NoOpWalletTypeCallback,
    onTextWidth: (Int) -> Unit,
) {
    // Primary comes from the MaterialTheme set up by the caller, so the selected label takes the
    // wallet theme color.
    val textColor =
        if (selected) MaterialTheme.colors.primary
        else colorResource(ColorResources.black_500)

    // enabled is !selected, so the tab that is already selected is not offered for selection
    // again.
    Box(
        modifier = Modifier.clickableNoIndication(enabled = !selected) { onSelect(tab) },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = textColor,
            fontSize = 14.dp.convertToSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 20.dp.convertToSp(),
            onTextLayout = { onTextWidth(it.size.width) },
        )
    }
}

/**
 * Selected tab and indicator are both found by selected.ordinal, so the tab order follows the enum
 * declaration order that PaymentChannel.values() also uses.
 */
@Composable
internal fun WalletTypeTabs(selected: PaymentChannel, onSelect: (PaymentChannel) -> Unit) {
    // Holds one label width in dp per channel, indexed by ordinal. The list has two entries
    // because the exhaustive when below covers exactly Instore and Online. Both start at 0dp, so
    // the indicator has zero width, centered in its tab, until the first text layout reports a
    // width.
    val tabsTextWidth = remember { mutableStateOf(listOf(0.dp, 0.dp)) }

    TabRow(
        selectedTabIndex = selected.ordinal,
        modifier = Modifier.height(48.dp),
        backgroundColor = colorResource(ColorResources.black_100),
        contentColor = colorResource(ColorResources.black_500),
        indicator = { tabPositions ->
            val currentTabPosition = tabPositions[selected.ordinal]
            val indicatorWidth = tabsTextWidth.value[selected.ordinal]
            Box(
                Modifier
                    .composed {
                        // Slides the indicator under the selected tab, sized to its text width.
                        val startFloat by animateDpAsState(
                            targetValue = currentTabPosition.left + (currentTabPosition.width - indicatorWidth) / 2,
                        )
                        // Worked example: a tab spanning 0–180dp with a 60dp label gives start 0 +
                        // (180 − 60) / 2 = 60 and end 180 − 60 = 120, so the underline is 60dp
                        // wide and centered. Both edges animate separately when the selection or
                        // the width changes.
                        val endFloat by animateDpAsState(
                            targetValue = currentTabPosition.right - (currentTabPosition.width - indicatorWidth) / 2,
                        )
                        // wrapContentSize(BottomStart) pins the bar to the bottom-left of the row,
                        // then offset and width move and size it to the animated edges.
                        this
                            .wrapContentSize(Alignment.BottomStart)
                            .offset(x = startFloat)
                            .width(endFloat - startFloat)
                    }
                    .fillMaxWidth()
                    .height(3.dp)
                    .background(MaterialTheme.colors.primary, RoundedCornerShape(2.dp)),
            )
        },
        tabs = {
            val density = LocalDensity.current
            PaymentChannel.values().forEach { tab ->
                val label = when (tab) {
                    // An exhaustive when with no else branch, so adding a PaymentChannel constant
                    // requires a label here and a third slot in tabsTextWidth.
                    PaymentChannel.Instore -> stringResource(StringIds.stored_value_instore)
                    PaymentChannel.Online -> stringResource(StringIds.stored_value_online)
                }
                // Remembered per tab and density, so the callback is rebuilt when density changes
                // and pixels are always converted with the current density.
                val onTextWidth = remember(tabsTextWidth, tab, density) {
                    { dp: Int ->
                        val arr = tabsTextWidth.value.toMutableList()
                        // onTextLayout gives the width in pixels. It is stored in dp so it can be
                        // compared with the tab positions.
                        val v = density.run { dp.toDp() }
                        // Writes only when the width actually changed, so repeated layouts with
                        // the same width leave the state untouched.
                        if (arr[tab.ordinal] != v) {
                            arr[tab.ordinal] = v
                            // A new list is assigned instead of editing the held one, so the state
                            // sees a new value and the indicator recomposes.
                            tabsTextWidth.value = arr
                        }
                    }
                }
                WalletTypeTab(tab, label, tab == selected, onSelect, onTextWidth)
            }
        },
    )
}

/**
 * Stored-Value wallet screen themed with [themeColor]: the channel tabs followed by
 * the Instore or Online content for [state]. Nothing is shown while [state] or its
 * type is null.
 */
@Composable
internal fun WalletThemeScreen(themeColor: WalletThemeColor, state: StoredValueState?) {
    // primary colors the tab labels and the indicator, and surface colors the amount text in
    // StoredValueCardItem.
    MaterialTheme(
        colors = MaterialTheme.colors.copy(
            primary = Color(themeColor.primary),
            secondary = Color(themeColor.minor),
            surface = Color(themeColor.highlight),
        ),
    ) {
        // This check also smart-casts state and state.type to non-null for the block below.
        if (state?.type != null) {
            Column(Modifier.fillMaxSize()) {
                // state.onTypeSwitch is the tab-selection callback, so switching tabs is handled
                // by whoever owns the state.
                WalletTypeTabs(state.type, state.onTypeSwitch)
                // Both branches get the same cards and currentCardIndex. Only the channel-specific
                // state differs.
                when (state.type) {
                    PaymentChannel.Instore -> PaymentCard(
                        state.cards,
                        state.currentCardIndex,
                        state.offlineState,
                    )
                    PaymentChannel.Online -> PaymentMethodsScreen(
                        state.cards,
                        state.currentCardIndex,
                        state.onlineState,
                    )
                }
            }
        }
    }
}

/**
 * Single Stored-Value card row: a card-number caption above an amount line. When
 * [onClick] is non-null the amount line ends with a "switch card" entry and a
 * right-pointing chevron; otherwise only the two text lines render.
 */
@Composable
internal fun StoredValueCardItem(
    card: StoredCardCode2,
    backgroundColor: Color,
    onClick: (() -> Unit)? = null,
) {
    // Row height stays 62dp; content padding is 16dp horizontally.
    val CONTENT_INSET: Int = 16
    // Shared by the amount label and the amount value so both texts line up on the same row.
    val AMOUNT_ROW_FONT_SIZE: Int = 14
    val AMOUNT_ROW_LINE_HEIGHT: Int = 21
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .background(backgroundColor)
            .padding(horizontal = CONTENT_INSET.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Stacks the card-number caption above the amount row. The caption's line height reuses
        // the 16dp inset value.
        Column {
            // Card number (caption) above the AMOUNT row.
            Text(
                text = card.cardNumber,
                color = colorResource(ColorResources.black_600),
                fontSize = 11.dp.convertToSp(),
                textAlign = TextAlign.Center,
                lineHeight = CONTENT_INSET.dp.convertToSp(),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(StringIds.pay_offline_stored_value_amount),
                    color = colorResource(ColorResources.black_900),
                    fontSize = AMOUNT_ROW_FONT_SIZE.dp.convertToSp(),
                    lineHeight = AMOUNT_ROW_LINE_HEIGHT.dp.convertToSp(),
                )
                // weight with fill = false is measured after the unweighted label and switch
                // entry, so the amount uses at most the width that is left without stretching to
                // fill it. This keeps the switch entry next to the amount.
                Text(
                    text = formatAmount(card.amount, card.currency),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1F, false),
                    // Amount value tinted with the theme's surface color.
                    color = MaterialTheme.colors.surface,
                    fontSize = AMOUNT_ROW_FONT_SIZE.dp.convertToSp(),
                    lineHeight = AMOUNT_ROW_LINE_HEIGHT.dp.convertToSp(),
                )
                // The switch entry exists only when a click handler is given, and the handler
                // covers both the text and the chevron.
                if (onClick != null) {
                    Row(
                        modifier = Modifier.clickable { onClick() },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(StringIds.switch_card_entry),
                            color = colorResource(ColorResources.black_700),
                            fontSize = 12.dp.convertToSp(),
                            lineHeight = 18.dp.convertToSp(),
                        )
                        // The chevron is 16dp square, reusing the inset value, and tinted the same
                        // black_700 as the switch text.
                        Image(
                            painter = painterResource(DrawableResources.icon_common_right_tiny),
                            contentDescription = "",
                            modifier = Modifier
                                .height(CONTENT_INSET.dp)
                                .width(CONTENT_INSET.dp),
                            colorFilter = ColorFilter.tint(
                                colorResource(ColorResources.black_700),
                            ),
                        )
                    }
                }
            }
        }
    }
}
