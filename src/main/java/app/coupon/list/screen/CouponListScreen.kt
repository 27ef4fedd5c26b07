/*
 * Draws the shop's coupon list from the presenter's state and reacts once to each new UI state. A
 * LaunchedEffect keyed on that state sends a logged-out member to the login page, opens a redeemed
 * coupon's detail page, or shows a collect result in the host's snackbar. Below that, the filter
 * chip row appears only when there are options. Then a lazy column lists each coupon's ticket,
 * with a group heading each time the group changes from the row before.
 */
package app.coupon.list.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.coupon.host.CouponListHost
import app.coupon.host.PlainSnackbarMessage
import app.coupon.list.CouponListPresenter
import app.coupon.list.DirectGiftCouponMessage
import app.coupon.model.CouponErrorState
import app.coupon.state.CouponUiState
import app.coupon.ticket.couponTicketCard
import app.coupon.ticket.couponTicketStub
import app.list.ItemsContent
import app.list.ListItemComposables
import app.routes.RouteFactory
import coupon.entry.R.string as CouponStrings

/**
 * The shop's coupons: the filter chips, then each coupon's ticket under its group's title. A
 * collect result shows in the host's snackbar; a collected coupon's message opens it.
 */
@Composable
fun CouponListScreen(modifier: Modifier, presenter: CouponListPresenter, host: CouponListHost) {
    val context = LocalContext.current
    val uiState = presenter.uiState.value
    // A new key cancels the previous run, including a snackbar it is still waiting on; a state
    // equal to the last one does not run it again.
    LaunchedEffect(uiState) {
        when (uiState) {
            is CouponUiState.CouponLoadError -> host.navToLogin()
            is CouponUiState.CouponRedeemed ->
                RouteFactory.createCouponDetailRoute(uiState.couponId, uiState.couponCodeId, "arg_from_coupon_list").navigate(context, null)
            is CouponUiState.CouponLoaded -> when (val state = uiState.errorState) {
                is CouponErrorState.CouponGiftInfo ->
                    host.show(DirectGiftCouponMessage(uiState, presenter), context.getString(CouponStrings.coupon_go_to_detail))
                is CouponErrorState.CouponErrorMessage -> host.show(PlainSnackbarMessage(state.message))
                is CouponErrorState.CouponTimeRange -> host.show(PlainSnackbarMessage(context.getString(CouponStrings.coupon_not_in_period)))
                is CouponErrorState.CouponTakenRange -> host.show(PlainSnackbarMessage(context.getString(CouponStrings.coupon_already_taken)))
            }
            // CouponEmpty does nothing, so the effect stays idle until another state arrives.
            CouponUiState.CouponEmpty -> Unit
        }
    }
    val options = presenter.items.value
    val coupons = presenter.visibleItems.value
    Column(modifier) {
        // While isEmpty is true a progress bar shows; the empty-list text at the end needs it
        // false and no coupons.
        if (presenter.isEmpty.value) LinearProgressIndicator(Modifier.fillMaxWidth())
        if (options.isNotEmpty()) {
            val chips = ItemsContent(options, presenter)
            LazyRow(Modifier.padding(vertical = 8.dp)) {
                items(options.size) { index -> with(chips) { invoke(index) } }
            }
        }
        LazyColumn {
            item(content = ListItemComposables.itemLambda)
            item(content = ListItemComposables.itemsLambda2)
            coupons.forEachIndexed { index, row ->
                if (index == 0 || coupons[index - 1].group != row.group) {
                    item { Text(row.group, Modifier.padding(12.dp)) }
                }
                item {
                    couponTicketCard(row.coupon.title) {
                        couponTicketStub(Modifier.padding(8.dp), row.coupon, callback = presenter::moveItem)
                    }
                }
            }
            if (coupons.isEmpty() && !presenter.isEmpty.value) {
                item { Text(context.getString(CouponStrings.coupon_list_empty), Modifier.padding(16.dp)) }
            }
        }
    }
}
