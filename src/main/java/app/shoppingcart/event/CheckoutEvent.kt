package app.shoppingcart.event

import java.util.concurrent.CopyOnWriteArrayList

/** What the checkout's pickers ask of the checkout: recalculate its totals, or load the cart again. */
sealed class CheckoutEvent {
    object Calculate : CheckoutEvent()
    object GetShoppingCart : CheckoutEvent()
}

/** Hands each checkout event to every listener registered, in the order they registered. */
class CheckoutEventDispatcher {
    private val listeners = CopyOnWriteArrayList<(CheckoutEvent) -> Unit>()

    fun register(listener: (CheckoutEvent) -> Unit) {
        listeners.add(listener)
    }

    fun dispatch(event: CheckoutEvent) {
        listeners.forEach { it(event) }
    }
}
