/*
 * Acts on a back event only if it is null or not marked handled, then goes back in the web view or
 * runs fallback.
 */
package app.shoppingcart.navigation

import backevent.BackEvent

class BackActionCallback(private val handler: BackActionHandler, val fallback: () -> Unit) : (BackEvent?) -> Unit {

    override fun invoke(event:BackEvent?) {
        if(event?.handled != true){
            handler.goBackOrInvoke(fallback)
        }
    }
}
