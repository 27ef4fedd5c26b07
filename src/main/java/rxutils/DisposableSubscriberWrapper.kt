package rxutils

import android.util.Log
import io.reactivex.subscribers.DisposableSubscriber

/**
 * An end subscriber for streams whose work is done in their own operators: it asks for every item
 * and logs an error instead of letting it crash the app.
 */
class DisposableSubscriberWrapper<T> private constructor() : DisposableSubscriber<T>() {
    override fun onNext(t: T) {
    }

    override fun onError(t: Throwable) {
        Log.w("DisposableSubscriber", "stream failed", t)
    }

    override fun onComplete() {
    }

    companion object {
        @JvmStatic
        fun <T> create(): DisposableSubscriberWrapper<T> = DisposableSubscriberWrapper()
    }
}
