/*
 * Renders a wallet's saved credit cards as a list of elevated rows and, below them, a column of
 * add-card buttons. CardList chooses between an empty-state picture with text and a lazy list of
 * CardItem rows, then adds PlanEntryList when there are add-card entries. Each CardItem layers a
 * surface holding the card content under a small tinted icon at its top-right corner. Every user
 * action leaves as a callback carrying the tapped card or an entry's provider string, and the only
 * state held here is a remembered background colour.
 */
package app.wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

private val previewCardNumber = listOf("1234", "56**", "****", "1234")

@Composable
fun CardItem(
    item: CreditCardManageItem,
    mainColor: Int,
    onClick: (CreditCardManageItem) -> Unit,
    unlock: (CreditCardManageItem) -> Unit,
    editCvv: (CreditCardManageItem) -> Unit,
) {
    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        // Keyed on isExpired, so the colour resource id is recomputed only when the expiry flag
        // changes: expired cards get black_200, all others black_100.
        val color = remember(item.isExpired) {
            if (item.isExpired) {
                ColorResources.black_200
            } else {
                ColorResources.black_100
            }
        }
        // The 11dp top padding moves the surface down so the icon aligned TopEnd in the Box
        // overlaps the surface's top edge instead of sitting above it.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 11.dp),
            shape = RoundedCornerShape(8.dp),
            color = colorResource(color),
            elevation = 6.dp
        ) {
            // The unlock callback is not passed down; only the icon below uses it.
            CardItemComposable(item, mainColor, onClick, editCvv)
        }

        // Modifiers apply in order: the 4dp end padding sits outside the 30x30dp box, and the
        // later start and bottom padding shrinks the drawn and tappable area to 22x22dp at the
        // box's top-right.
        Image(
            painter = painterResource(id = DrawableResources.icon_notyet),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 4.dp)
                .height(30.dp)
                .width(30.dp)
                .padding(start = 8.dp, bottom = 8.dp)
                .clickable { unlock(item) },
            contentScale = ContentScale.Fit,
            alpha = 0.4f,
            colorFilter = ColorFilter.tint(colorResource(id = ColorResources.black_700))
        )
    }
}

@Composable
fun CardList(
    cards: List<CreditCardManageItem>?,
    addCardEntries: List<AddCardEntry>,
    walletThemeColor: WalletThemeColor,
    addCard: (String) -> Unit,
    setDefaultCard: (CreditCardManageItem) -> Unit,
    deleteCard: (CreditCardManageItem) -> Unit,
    onInstallmentEntryClick: (CreditCardManageItem) -> Unit
) {
    // A null list renders nothing, not even the add-card entries; an empty list shows the empty
    // state instead.
    if (cards == null) {
        return
    }


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top
    ) {
        // Both branches take weight(1f), so the cards area fills the leftover height and
        // PlanEntryList stays at the bottom of the column.
        if (cards.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Image(
                    painter = painterResource(id = DrawableResources.empty_credit_card),
                    contentDescription = ""
                )


                Text(
                    text = stringResource(id = StringIds.credit_card_manage_empty),
                    modifier = Modifier.padding(top = 8.dp),
                    color = colorResource(ColorResources.black_700),
                    fontSize = CardBrandUi.convertToSp(15.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = CardBrandUi.convertToSp(21.dp)
                )


            }
        } else {
            LazyColumn(
                modifier = Modifier
                    .weight(1f),
                contentPadding = PaddingValues(top = 10.dp, bottom = 20.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(
                    9.dp
                )
            ) {
                // Callbacks are passed by position, so setDefaultCard, deleteCard and
                // onInstallmentEntryClick become CardItem's onClick, unlock and editCvv
                // respectively.
                items(
                    cards,
                    itemContent = { item ->
                        CardItem(item, walletThemeColor.primary, setDefaultCard, deleteCard, onInstallmentEntryClick)
                    })
            }
        }
        // The add-card section appears only when there is at least one entry, whether or not cards
        // exist.
        if (addCardEntries.isNotEmpty()) {
            PlanEntryList(walletThemeColor, addCardEntries, addCard)

        }

    }
}
@Composable
fun PlanEntryList(
    walletThemeColor: WalletThemeColor,
    addCardEntries: List<AddCardEntry>,
    addCard: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = ColorResources.black_100))
            .padding(12.dp),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only index 0 is styled as the primary action; with three entries, the first is a filled
        // button and the other two are outlined.
        addCardEntries.forEachIndexed { index, entry ->
            val isFirst = index == 0
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .run {
                        // The filled background or the outline is picked inside run, so clickable,
                        // chained after it, covers the whole 44dp row in both cases.
                        if (isFirst) {
                            background(
                                Color(walletThemeColor.primary),
                                RoundedCornerShape(4.dp)
                            )
                        } else {
                            border(
                                1.dp,
                                Color(walletThemeColor.primary),
                                RoundedCornerShape(4.dp)
                            )
                        }
                    }.clickable { addCard(entry.provider) },
                contentAlignment = Alignment.Center
            ) {
                // Text uses minor on the filled first button so it contrasts with the primary
                // fill, and primary on the outlined ones.
                Text(
                    text = entry.title,
                    color = Color(if (isFirst) walletThemeColor.minor else walletThemeColor.primary),
                    fontSize = CardBrandUi.convertToSp(13.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = CardBrandUi.convertToSp(18.dp)
                )
            }
        }
    }
}
