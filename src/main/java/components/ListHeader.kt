package components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import coupon.entry.R.string as CouponStrings

/** The coupon list's title. */
@Composable
fun ListHeader(modifier: Modifier) {
    Text(stringResource(CouponStrings.coupon_list_header), modifier, style = MaterialTheme.typography.h6)
}

/** The line under the coupon list's title. */
@Composable
fun ListSubheader(modifier: Modifier) {
    Text(stringResource(CouponStrings.coupon_list_subheader), modifier, style = MaterialTheme.typography.caption)
}
