/*
 * Each call builds a fresh, empty HolderLiveData, so no two callers share one.
 */
package app.brivanor

import app.ui.observer.HolderLiveData

object PromotionHolderFactory : () -> HolderLiveData<Any?> {
    override fun invoke(): HolderLiveData<Any?> {
        return HolderLiveData()
    }
}
