package rxutils

import io.reactivex.disposables.CompositeDisposable

/** The subscriptions a screen holds; clearing [compositeDisposable] cancels them all. */
class DisposableHolder {
    val compositeDisposable = CompositeDisposable()
}
