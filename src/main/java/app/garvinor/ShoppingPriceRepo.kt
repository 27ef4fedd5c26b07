package app.garvinor

import app.salepage.ServiceType

/**
 * The shopping-price hint's data: what the cart of an order type costs and whether the member has
 * ordered that type before.
 */
class ShoppingPriceRepo {
    fun fetchShoppingPrice(serviceType: ServiceType) = app.garvinor.fetchShoppingPrice(serviceType)

    fun fetchHasLastOrder(serviceType: ServiceType) = app.garvinor.fetchHasLastOrder(serviceType)
}
