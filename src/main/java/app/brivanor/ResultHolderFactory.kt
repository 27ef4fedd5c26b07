package app.brivanor

import app.ui.observer.HolderLiveData

/**
 * Each invocation returns a new HolderLiveData, so callers never share one holder.
 */
object ResultHolderFactory : () -> HolderLiveData<Any?> {
    override fun invoke(): HolderLiveData<Any?> {
        return HolderLiveData()
    }
}
