/*
 * Draws a single-choice dialog that lists wallet items with radio buttons and reports the chosen
 * position when the user confirms. singleChoiceDialog holds the selection state and hands each
 * item to radioItemRow. radioItemRow draws the radio button and, based on the item's type, calls
 * memberRow or iconTextRow to draw the row body. The radio button and the row body both call the
 * same onSelect lambda, which writes the row's index back into the dialog's state, and the confirm
 * button reads that state. Nothing is drawn unless title, selectedIndex, items and colors are all
 * non-null.
 */
package app.wallet.ui

import app.wallet.ui.StringIds as StringRes2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import kotlin.math.roundToInt

/**
 * Only the close icon calls onDismiss. onConfirm receives whatever index is selected when confirm
 * is tapped, including the starting index if the user never changed it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun singleChoiceDialog(
    heightFraction: Float,
    colors: WalletThemeColor?,
    title: String?,
    selectedIndex: Int?,
    items: List<Enableable<*>>?,
    onDismiss: () -> Unit,
    onConfirm: (selectedIndex: Int) -> Unit
) {
    // If any required argument is null, this composable draws nothing and raises no error, so
    // callers can pass partially loaded data.
    if (title != null && selectedIndex != null && items != null && colors != null) {
        // Limits the dialog to the given fraction of the screen height
        val maxHeight = with(LocalDensity.current) {
            val ctx = LocalContext.current
            // Example: a display height of 2400 px with a heightFraction of 0.6 rounds to 1440 px,
            // which converts to 480 dp at density 3.
            val p2 = ctx.resources.displayMetrics.heightPixels
            (p2 * heightFraction).roundToInt().toDp()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = maxHeight)
                .background(
                    color = colorResource(id = ColorResources.black_100),
                    shape = RoundedCornerShape(topEnd = 10.dp, topStart = 10.dp)
                )
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            // Because remember has no key, this state is seeded once from selectedIndex. A later
            // recomposition with a different selectedIndex argument does not reset it, so taps
            // made in the dialog survive recomposition.
            var selectedIndex2 by remember { mutableStateOf(selectedIndex) }
            // With CenterEnd alignment, the full-width centred title and the close button share
            // one line, and the close button sits over the title's trailing edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, bottom = 8.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = title,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    fontSize = CardBrandUi.convertToSp(16.dp),
                    lineHeight = CardBrandUi.convertToSp(24.dp)
                )
                Box(
                    modifier = Modifier.padding(end = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The image is sized to 24 dp and then padded by 5 dp, so the icon draws at 14
                    // dp inside that 24 dp box.
                    Image(
                        modifier = CardBrandUi.clickModifier(
                            Modifier
                                .height(24.dp)
                                .width(24.dp),
                            onClick = { onDismiss() }
                        ).padding(5.dp),
                        painter = painterResource(id = DrawableResources.icon_common_close),
                        contentDescription = "",
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // weight(1F, fill = false) gives the list only the height left inside maxHeight once
            // the header and confirm button are placed. A long list scrolls while those two stay
            // visible, and a short list shrinks instead of stretching.
            Column(
                modifier = Modifier
                    .weight(1F, fill = false)
                    .verticalScroll(rememberScrollState())
            ) {
                // Selection is tracked by list position, so index stands for the item at that
                // position in items.
                items.forEachIndexed { index, switchData ->
                    radioItemRow(switchData, index == selectedIndex2) { selectedIndex2 = index }
                }
            }
            // Tapping this box sends the current selection to onConfirm. colors.primary colours
            // the button background and colors.minor colours its label.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp)
                    .height(44.dp)
                    .background(color = Color(colors.primary), shape = RoundedCornerShape(4.dp))
                    .clickable { onConfirm(selectedIndex2) },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = StringRes2.dialog_confirm),
                    color = Color(colors.minor),
                    fontSize = CardBrandUi.convertToSp(14.dp),
                    textAlign = TextAlign.Center,
                    lineHeight = CardBrandUi.convertToSp(18.dp)
                )
            }
        }
    }
}

@Composable
fun radioItemRow(item: Enableable<*>, checked: Boolean, onSelect: () -> Unit) {
    Row(
        Modifier
            .padding(vertical = 6.dp)
            .padding(end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The guard stops an already checked row from firing onSelect again. Disabled items cannot
        // be tapped through the radio button because enabled follows item.isEnabled.
        RadioButton(
            selected = checked,
            onClick = { if (!checked) onSelect() },
            enabled = item.isEnabled,
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(id = ColorResources.default_blue),
                unselectedColor = colorResource(id = ColorResources.neutral),
                disabledColor = colorResource(id = ColorResources.black_400),
            )
        )
        // The when has no else branch, so an Enableable that is neither of these two types gets a
        // radio button with no label beside it.
        when (item) {
            is StoredValueSwitchData -> {
                // weight(1.0f) lets the row body take the rest of the width, so the whole text
                // area after the radio button is the touch target.
                memberRow(item, checked, modifier = Modifier.weight(1.0f)) { onSelect() }
            }

            is CreditCardSwitchData -> {
                iconTextRow(item, checked, modifier = Modifier.weight(1.0f)) { onSelect() }
            }
        }
    }
}

@Composable
fun iconTextRow(
    item: CreditCardSwitchData,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onSelect: () -> Unit
) {
    // clickModifier receives the same condition the radio button uses (enabled and not already
    // checked) together with onSelect, so the row body and the radio button behave alike.
    Row(
        modifier = CardBrandUi.clickModifier(modifier, item.isEnabled && !checked) { onSelect() }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // iconSource is used here as a drawable resource id and is loaded synchronously, unlike
        // memberRow, which loads its icon through AsyncImage.
        Image(
            painter = painterResource(id = item.iconSource),
            contentDescription = "",
            modifier = Modifier.width(30.dp),
            contentScale = ContentScale.FillWidth
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = item.title,
            color = colorResource(id = ColorResources.black_800),
            fontSize = CardBrandUi.convertToSp(14.dp),
            lineHeight = CardBrandUi.convertToSp(21.dp)
        )
        // info is placed 4 dp after the title on the same line, in the same style.
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = item.info,
            color = colorResource(id = ColorResources.black_800),
            fontSize = CardBrandUi.convertToSp(14.dp),
            lineHeight = CardBrandUi.convertToSp(21.dp)
        )
    }
}

@Composable
fun memberRow(
    item: StoredValueSwitchData,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onSelect: () -> Unit
) {
    Row(
        modifier = CardBrandUi.clickModifier(modifier, item.isEnabled && !checked) { onSelect() }
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Surface(
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, colorResource(id = ColorResources.black_300))
        ) {
            // Passed by position, these arguments are the model, an empty content description, the
            // modifier, the placeholder painter and the error painter. The default member card
            // image therefore shows while the icon loads and if loading fails.
            AsyncImage(
                item.iconSource,
                "",
                Modifier.width(30.dp),
                painterResource(id = DrawableResources.member_card_default),
                painterResource(id = DrawableResources.member_card_default),
                contentScale = ContentScale.FillWidth
            )
        }
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = item.title,
            color = colorResource(id = ColorResources.black_800),
            fontSize = CardBrandUi.convertToSp(14.dp),
            lineHeight = CardBrandUi.convertToSp(21.dp)
        )
        // info sits 4 dp after the title, matching the credit card row.
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = item.info,
            color = colorResource(id = ColorResources.black_800),
            fontSize = CardBrandUi.convertToSp(14.dp),
            lineHeight = CardBrandUi.convertToSp(21.dp)
        )
    }
}
