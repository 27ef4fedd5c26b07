package util

import io.reactivex.subscribers.DisposableSubscriber
import logging.CrashLogger

/** Subscribers that hand each item to a function; an error is logged, not thrown. */
object RxSubscribers {
    @JvmStatic
    fun <T> create(onNext: (T) -> Unit): DisposableSubscriber<T> = object : DisposableSubscriber<T>() {
        override fun onNext(t: T) = onNext.invoke(t)
        override fun onError(t: Throwable) = CrashLogger.log(t)
        override fun onComplete() = Unit
    }
}
