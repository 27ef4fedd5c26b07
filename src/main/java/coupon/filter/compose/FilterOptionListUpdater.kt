/*
 * Passes all four arguments unchanged to InterceptorRegistry.FilterOptionSection and adds nothing
 * of its own. The section's layout, title display and click handling therefore all come from that
 * function.
 */
package coupon.filter.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coupon.filter.model.CouponFilterOption

// Redraws the option section with the same arguments.
@Composable
internal fun FilterOptionListUpdater(
    modifier: Modifier,
    title: String,
    options: List<CouponFilterOption>,
    onOptionClick: (CouponFilterOption) -> Unit,
) {
    InterceptorRegistry.FilterOptionSection(
        modifier = modifier,
        title = title,
        options = options,
        onOptionClick = onOptionClick,
    )
}
