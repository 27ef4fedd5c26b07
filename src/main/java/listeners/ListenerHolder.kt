/*
 * Holds one app-wide cart controller listener in a single shared instance; it stays null until
 * set.
 */
package listeners

import cart.CartControllerListenerImpl

/** App-wide listeners set at start. */
class ListenerHolder private constructor() {
    var cartControllerListener: CartControllerListenerImpl? = null

    companion object {
        private val instance = ListenerHolder()

        @JvmStatic
        fun getInstance(): ListenerHolder = instance
    }
}
