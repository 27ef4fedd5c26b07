package rxsupport

import android.util.Log
import io.reactivex.observers.DisposableObserver

/**
 * An observer that only holds the subscription: the chain's own steps take the values, and an error
 * ends it with a log line.
 */
fun <T> createDefaultObserver(): DisposableObserver<T> = object : DisposableObserver<T>() {
    override fun onNext(t: T) {}

    override fun onError(e: Throwable) {
        Log.w("DefaultObserver", "request failed", e)
    }

    override fun onComplete() {}
}
