/*
 * Loads the price and last-order flag for a service type into a ShoppingPriceViewModel's
 * observable values. fetchEnabled stays false throughout collection and is restored in finally.
 * Failures are swallowed, and are logged only when logError is set.
 */
package app.garvinor

import app.salepage.ServiceType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import logging.CrashLogger
import java.math.BigDecimal

internal suspend fun fetchShoppingInfoJob(logError: Boolean, viewModel: ShoppingPriceViewModel, request: ServiceType) {
    try {
        viewModel.fetchEnabled = false
        val priceFlow =
            viewModel.repo.fetchShoppingPrice(request)
        val hasLastOrderFlow = viewModel.repo.fetchHasLastOrder(request)
        // combine waits for one value from each flow, then reacts to every later value from either
        // flow.
        priceFlow.combine(
            hasLastOrderFlow
        ) { price, hasLastOrder ->
            if (price.compareTo(BigDecimal.ZERO) == 0) {
                // compareTo counts 0.00 as zero, unlike equals, and a zero price leaves the
                // existing price and action untouched.
                viewModel.hintVisible.postValue(false)
            } else {
                viewModel.price.postValue(price)
                viewModel.checkoutAction.postValue(if (hasLastOrder)
                    ShoppingPriceViewModel.CheckoutAction.MelnoLor else ShoppingPriceViewModel.CheckoutAction.GoToCart)
                viewModel.hintVisible.postValue(true)
            }
        }.collect()
    } catch (t: Throwable) {
        if (logError)
            CrashLogger.log(t)
    } finally {
        viewModel.fetchEnabled = true
    }
}
