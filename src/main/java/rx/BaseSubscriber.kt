package rx

import android.util.Log
import io.reactivex.subscribers.DisposableSubscriber

/** A subscriber that only needs onNext: errors are logged, completion ignored. */
abstract class BaseSubscriber<T> : DisposableSubscriber<T>() {
    override fun onError(t: Throwable) {
        Log.w("BaseSubscriber", t.message, t)
    }

    override fun onComplete() {}
}
