/*
 * Returns a new, empty HolderLiveData on every call.
 */
package app.brivanor

import app.ui.observer.HolderLiveData

object TradesHolderFactory : () -> HolderLiveData<Any?> {
    override fun invoke(): HolderLiveData<Any?> {
        return HolderLiveData()
    }
}
