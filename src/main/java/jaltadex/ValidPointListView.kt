/*
 * The valid-points page; its pull-to-refresh triggers the same presenter load(true) as the
 * transaction page.
 */
package jaltadex

import android.content.Context

class ValidPointListView(private val loyaltyPointView: LoyaltyPointView, context: Context): LoyaltyListView(context) {

    override fun onRefresh() {
        loyaltyPointView.presenter.load(true)
    }
}
