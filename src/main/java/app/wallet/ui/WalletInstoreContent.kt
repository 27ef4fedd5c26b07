/*
 * Renders an in-store payment panel: a fixed-height code area, then a refresh row and a selectable
 * card strip when offline state exists, then the detail item for the selected card. PaymentCard
 * passes its OfflineState to RefreshRow and that state's cardsState to ItemList, whose ItemCards
 * report taps back through the same state. One selected index drives both the highlighted card in
 * the strip and the detail item below it.
 */
package app.wallet.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * All parameters are nullable, and each section is skipped on its own when its value is null, so
 * the column can show anything from just its background to the full panel.
 */
@Composable
fun PaymentCard(
    cards: List<StoredCardCode2>?,
    index: Int?,
    offline: OfflineState?
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp)
        .background(color = colorResource(ColorResources.black_100), shape = RoundedCornerShape(4.dp)),
    verticalArrangement = Arrangement.Top
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .height(180.dp),
        contentAlignment = Alignment.Center
    ) {
        // If there is no image and payCode is null or non-empty, the box stays blank at its fixed
        // 180dp height.
        val payImage = offline?.payImage
        if (payImage != null) {
            Image(
                painter = BitmapPainter(payImage),
                contentDescription = "",
                modifier = Modifier.width(180.dp).height(180.dp),
                contentScale = ContentScale.FillBounds
            )
        } else if (offline?.payCode?.isEmpty() == true) {
            // No image and an empty pay code: show the empty QR placeholder
            EmptyQrPlaceholder()
        }
    }

    // The refresh row and the card strip both need offline state, so neither is drawn without it,
    // even when cards exist.
    offline?.let {
        RefreshRow(it)
        ItemList(cards, index, offline.cardsState)
    }

    // A null index becomes -1, which getOrNull treats like any out-of-range index, so no detail
    // item appears. For example, index 3 with two cards also shows nothing.
    cards?.getOrNull(index?: -1)?.let {
        StoredValueCardItem(it, colorResource(ColorResources.black_200))
    }

}

/**
 * The row is tappable only while canRegeneratePayCode is true. When countdown is null, the row
 * draws nothing but its padding still takes 28dp of height.
 */
@Composable
fun RefreshRow(offline: OfflineState) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp, bottom = 20.dp)
        .clickable(enabled = offline.canRegeneratePayCode, onClick = { offline.onRefresh() }),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
) { offline.countdown?.let {
    Image(
        painter = painterResource(DrawableResources.icon_reload),
        contentDescription = "",
        modifier = Modifier.padding(end = 6.dp).height(16.dp).width(16.dp),
        contentScale = ContentScale.FillHeight,
        colorFilter = ColorFilter.tint(colorResource(ColorResources.black_500))
    )

    // The countdown value fills the format argument of the refresh string.
    Text(
        text = stringResource(StringIds.pay_offline_refresh_code, it),
        color = colorResource(ColorResources.black_600),
        fontSize = 11.dp.convertToSp(),
        textAlign = TextAlign.Center,
        lineHeight = 16.dp.convertToSp()
    )}
}

@Composable fun ItemList(
    list: List<StoredCardCode2>?,
    index: Int?,
    state: StoredValueCardsState?
) {
    // If the list, its state or the selection is null, the strip is not drawn and nothing replaces
    // it.
    if (list != null && state != null && index != null) {
        // Keying remember on state and i keeps each card's retry action the same across
        // recompositions until one of those keys changes.
        CenteredLazyRow(list, state.listState, index, { state.onSelect(it) }) { i, item ->
            ItemCard(item, index == i, remember(state, i) { RetryWithIndexAction(state, i) })
        }
    }
}

/**
 * Selection changes every visual at once: 66dp vs 56dp height, full vs half opacity, 5dp vs 3dp
 * corners, and a primary vs grey border.
 */
@Composable fun ItemCard(card: StoredCardCode2, selected: Boolean, onSelect: () -> Unit) {
    val height = if (selected) 66.dp else 56.dp
    val alpha = if (selected) 1f else 0.5f
    val radius = if (selected) 5.dp else 3.dp
    val color = if (selected) MaterialTheme.colors.primary else colorResource(ColorResources.black_300)
    Surface(
        modifier = Modifier.alpha(alpha),
        shape = RoundedCornerShape(radius),
        border = BorderStroke(1.dp, color)
    ) {
        // Clicks are disabled on the selected card, so only the other cards call onSelect. The
        // default member card image shows while loading and when loading fails.
        AsyncImage(
            model = card.imageUrl,
            contentDescription = "",
            modifier = Modifier.height(height)
                .clickable(enabled = !selected, onClick = onSelect),
            placeholder = painterResource(DrawableResources.member_card_default),
            error = painterResource(DrawableResources.member_card_default),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Box stacks its children, so the Column drawn second sits centered over the empty QR image.
 */
@Composable fun EmptyQrPlaceholder() = Box(
    contentAlignment = Alignment.Center
) {
    Image(
        painter = painterResource(DrawableResources.empty_qrcode),
        contentDescription = "",
        modifier = Modifier.width(180.dp).height(180.dp),
        contentScale = ContentScale.FillBounds
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(DrawableResources.icon_alert),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colorResource(ColorResources.black_900)),
            modifier = Modifier.width(24.dp).height(24.dp),
            contentScale = ContentScale.FillBounds
        )

        Text(
            text = stringResource(StringIds.empty_stored_value_code),
            color = colorResource(ColorResources.black_900),
            fontSize = 12.dp.convertToSp(),
            textAlign = TextAlign.Center,
            lineHeight = 18.dp.convertToSp()
        )
    }
}
