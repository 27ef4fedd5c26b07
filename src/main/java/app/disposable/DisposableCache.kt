package app.disposable

import io.reactivex.disposables.CompositeDisposable

/** The Rx subscriptions a screen holds, cleared together when it stops. */
class DisposableCache {
    val disposables = CompositeDisposable()
}
