/*
 * Callback that records an analytics click on the sale-page review title. It passes the received
 * string, the sale-page screen name, and the product id both as plain text and as JSON.
 */
package app.salepage.ui

import app.startup.R.string as StringRes2
import analytics.Analytics
import json.JsonHelper

class ReviewTitleLambda(private val owner: ProductViewHolder, private val productId: Int) : (String) -> Unit {
    override fun invoke(p1: String) {
        Analytics
            .getInstance()
            .trackClick(owner.context.getString(StringRes2.fa_salepage_review_title),
                null,
                p1,
                owner.context.getString(StringRes2.fa_sale_page),
                productId.toString(),
                JsonHelper.toJson(productId.toString()))
    }
}
