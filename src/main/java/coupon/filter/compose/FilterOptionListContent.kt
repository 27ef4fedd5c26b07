/*
 * Emits one FilterChip per option, in list order. Each chip is clickable and reports its own
 * option to onOptionClick through an OptionActionLambda.
 */
package coupon.filter.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.ui.simpleClickable
import coupon.filter.model.CouponFilterOption

@Composable
internal fun FilterOptionListContent(
    options: List<CouponFilterOption>,
    onOptionClick: (CouponFilterOption) -> Unit,
) {
    options.forEach { option ->
        FilterChip(
            modifier = Modifier.simpleClickable(onClick = OptionActionLambda(onOptionClick, option)),
            text = option.name,
            selected = option.isSelected,
        )
    }
}
