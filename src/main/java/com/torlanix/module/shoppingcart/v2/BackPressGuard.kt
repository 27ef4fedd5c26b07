/*
 * Top-bar back callback that forwards to the activity's onBackPressed unless the back icon state
 * is Nothing.
 */
package com.torlanix.module.shoppingcart.v2

import app.header.BackIcon

internal class BackPressGuard(
    private val activity: ShoppingCartV2Activity,
) : () -> Unit {
    override fun invoke() {
        if (activity.backState.value != BackIcon.Nothing) {
            activity.onBackPressed()
        }
    }
}
