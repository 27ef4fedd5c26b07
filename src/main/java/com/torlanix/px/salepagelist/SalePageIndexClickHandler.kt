/*
 * Click callback that takes a sale product sequence number, builds a route from it and navigates
 * using the held view's context.
 */
package com.torlanix.px.salepagelist

import android.view.View
import navigator.PageNavigatorFactory
import app.routes.RouteFactory

class SalePageIndexClickHandler(private val view: View) : (Int) -> Unit {
    override fun invoke(saleProductSeqNo: Int) {
        PageNavigatorFactory.buildRouteWithOptions(RouteFactory, saleProductSeqNo, false, 2).navigate(view.context, null)
    }
}
