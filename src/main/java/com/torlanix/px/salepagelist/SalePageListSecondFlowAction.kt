/*
 * On each invocation, reads the fragment view model's current secondFlow value and dispatches it
 * through EventUtils.
 */
package com.torlanix.px.salepagelist

import app.observers.EventUtils

class SalePageListSecondFlowAction(private val fragment: PxSalePageListFragment) : () -> Unit {
    override fun invoke() {
        EventUtils.dispatch(fragment.getViewModel().secondFlow.value)
    }
}
