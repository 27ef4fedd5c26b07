package rxext

import io.reactivex.Flowable

/** Retries a failed call up to [TIMES] more times. */
object RxRetry {
    const val TIMES = 2L

    @JvmStatic
    fun <T> retry(flowable: Flowable<T>): Flowable<T> = flowable.retry(TIMES)
}
