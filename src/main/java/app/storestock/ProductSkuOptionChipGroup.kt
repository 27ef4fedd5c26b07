/*
 * Shows an item's options as tappable chips that wrap across rows. The group walks the options in
 * order and skips hidden ones. Each remaining chip takes its shape, fill, border and text colour
 * from the item's selected and highlighted flags. A tap passes the item back to the caller. No
 * selection state is kept here, so a chip changes its look only when the caller recomposes it with
 * updated items.
 */
package app.storestock

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.ui.ColorProvider
import app.compose.ui.FlowRow
import app.compose.ui.fontSize
import app.startup.R
import option.OptionGroup
import app.skuoption.PromotionTabItem
import theme.CartManager
import app.display.DisplayUtil

@Composable
fun ProductSkuOptionChip(
    onSkuChipClick: (PromotionTabItem) -> Unit,
    wrapper: PromotionTabItem
) {
    val context = LocalContext.current
    val strokeWidth = 1.dp
    val borderColor = colorResource(id = R.color.cms_color_black_40)
    val borderStroke = BorderStroke(strokeWidth, borderColor)
    // In a preview (inspection mode) CartManager.Default is never read and the provider gets null
    // instead.
    val mine = if (LocalInspectionMode.current) null else CartManager.Default
    val colorProvider = ColorProvider(context, mine, null)
    val chipModifier = Modifier
        .defaultMinSize(minHeight = 48.dp)
        .selectable(
            selected = wrapper.selected,
            onClick = {
                onSkuChipClick(wrapper)
            }
        )
        // Each chip is at least a quarter of the available width, less 24dp of spacing.
        .layout { measurable, constraints ->
            val spacePixels = 24f
            // The 24 is converted to pixels through DisplayUtil using the screen's display
            // metrics, so the reserved gap follows screen density.
            val metrics = context.resources.displayMetrics
            val space = DisplayUtil.dpToPx(spacePixels, metrics)
            val maxWidth = constraints.maxWidth - space
            // For example, with a 1000px maximum width and 72px of space, the minimum chip width
            // is (1000 − 72) / 4 = 232px, while the maximum width stays as given.
            val newMinSize = constraints.copy(minWidth = maxWidth / 4)
            val placeable = measurable.measure(newMinSize)
            // The layout reports exactly the measured size and puts the content at the origin, so
            // only the raised minimum width changes how the chip is sized.
            layout(placeable.width, placeable.height) {
                placeable.placeRelative(0, 0)
            }
        }
    // A selected chip gets a larger corner radius than an unselected one, so the shape also marks
    // the selection.
    val cornerSize = if (wrapper.selected) {
        5.dp
    } else {
        2.dp
    }
    val roundedCornerShape = RoundedCornerShape(cornerSize)
    val selectedBackground = if (wrapper.selected) {
        colorProvider.selectedBackground()
    } else {
        Color.White
    }
    // A selected chip has no border and stands out by its filled background; an unselected chip is
    // white with the dimmed outline.
    val border = if (wrapper.selected) {
        null
    } else {
        borderStroke
    }
    Surface(
        modifier = chipModifier,
        shape = roundedCornerShape,
        color = selectedBackground,
        border = border
    ) {
        // Selected takes priority over highlighted, so a chip that is both uses the provider's
        // text colour; a chip that is neither uses the dimmed 40 shade.
        val textColor = if (wrapper.selected) {
            colorProvider.textColor()
        } else if (wrapper.highlighted) {
            colorResource(id = R.color.cms_color_black)
        } else {
            colorResource(id = R.color.cms_color_black_40)
        }
        Text(
            text = wrapper.label,
            modifier = Modifier
                .padding(8.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            color = textColor,
            fontSize = fontSize(13.dp),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun ProductSkuOptionChipGroup(
    optionGroup: OptionGroup,
    onSkuChipClick: (PromotionTabItem) -> Unit
) {
    FlowRow(spacing = 8.dp) {
        for (wrapper in optionGroup.options) {
            // Hidden options are not composed at all, so they take no space in the row.
            if (wrapper.visible) {
                ProductSkuOptionChip(onSkuChipClick, wrapper)
            }
        }
    }
}
