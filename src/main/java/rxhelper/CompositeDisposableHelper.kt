package rxhelper

import io.reactivex.disposables.CompositeDisposable

/** Holds a screen's Rx subscriptions, so that [clear] ends them all when the screen goes. */
class CompositeDisposableHelper {
    val compositeDisposable = CompositeDisposable()

    fun clear() = compositeDisposable.clear()
}
