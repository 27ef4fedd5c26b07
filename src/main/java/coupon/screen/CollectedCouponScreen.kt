/*
 * Renders the member's collected coupons from the presenter's view model state: a login prompt
 * when logged out, otherwise a loading bar, a filter button and a lazy list of ticket cards. Taps
 * go back to the presenter (onCouponAction, openFilter, goToCouponList, useOffline,
 * dismissDialog), which changes the state values this composable reads, so the screen recomposes.
 * A UseOfflineCoupon dialog state adds a confirm dialog over the screen.
 */
package coupon.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config.AppConfig
import app.coupon.host.CouponListHost
import app.coupon.model.ButtonStyle
import app.coupon.model.CouponAction
import app.coupon.model.CouponButton
import app.coupon.model.CouponItem
import app.coupon.model.CouponTiming
import app.coupon.model.CouponUsageType
import app.coupon.ticket.couponTicketCard
import app.coupon.ticket.couponTicketStub
import coupon.CollectedCouponPresenter
import coupondialog.CouponDialogState
import coupon.entry.R.string as CouponStrings

/** The member's collected coupons, each with its Use button; a logged-out member is asked to log in. */
@Composable
fun CollectedCouponScreen(modifier: Modifier, presenter: CollectedCouponPresenter, host: CouponListHost) {
    Column(modifier) {
        if (!presenter.isLoggedIn.value) {
            Text(stringResource(CouponStrings.coupon_mine_login_hint), Modifier.padding(16.dp))
            TextButton(onClick = host.navToLogin) { Text(stringResource(CouponStrings.coupon_login)) }
            // This leaves only the Column's content, so the dialog check below still runs for a
            // logged-out member.
            return@Column
        }
        val viewModel = presenter.viewModel
        // The bar sits above the list, so coupons already loaded stay visible while a load runs.
        if (viewModel.isLoading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        TextButton(onClick = presenter::openFilter) { Text(stringResource(CouponStrings.coupon_filter)) }
        val useText = stringResource(CouponStrings.coupon_use)
        LazyColumn {
            // Each coupon becomes a ticket with one Use button; a coupon with no usingEndDateTime
            // gets an end time of 0L.
            items(viewModel.coupons.value) { coupon ->
                val ticket = CouponItem(
                    couponId = coupon.couponId,
                    shopId = AppConfig.getShopId().toLong(),
                    timing = CouponTiming(coupon.usingEndDateTime?.timeLong ?: 0L, CouponUsageType.Use),
                    buttons = listOf(CouponButton(useText, ButtonStyle.Primary, CouponAction.Use)),
                    title = coupon.name.orEmpty()
                )
                couponTicketCard(ticket.title) {
                    // The stub's first two callback arguments are ignored; only the action goes to
                    // the presenter, together with this row's coupon.
                    couponTicketStub(Modifier.padding(8.dp), ticket) { _, _, action -> presenter.onCouponAction(coupon, action) }
                }
            }
            // The empty hint waits for loading to finish, so a first load still in flight does not
            // read as no coupons.
            if (viewModel.coupons.value.isEmpty() && !viewModel.isLoading.value) {
                item {
                    Text(stringResource(CouponStrings.coupon_mine_empty), Modifier.padding(16.dp))
                    TextButton(onClick = presenter::goToCouponList) { Text(stringResource(CouponStrings.coupon_tab_list)) }
                }
            }
        }
    }
    val dialog = presenter.viewModel.dialogState.value
    // The smart cast lets the dialog read the state's fields; store name and address show only
    // when isExchangeLocation, otherwise the any-store text shows.
    if (dialog is CouponDialogState.UseOfflineCoupon) {
        AlertDialog(
            onDismissRequest = presenter::dismissDialog,
            title = { Text(stringResource(CouponStrings.coupon_use_offline_title)) },
            text = {
                Text(
                    if (dialog.isExchangeLocation) stringResource(CouponStrings.coupon_use_offline_store, dialog.closeResult.storeName, dialog.closeResult.address)
                    else stringResource(CouponStrings.coupon_use_offline_any_store)
                )
            },
            confirmButton = { TextButton(onClick = { presenter.useOffline(dialog) }) { Text(stringResource(CouponStrings.coupon_use_now)) } },
            dismissButton = { TextButton(onClick = presenter::dismissDialog) { Text(stringResource(CouponStrings.coupon_cancel)) } },
        )
    }
}
