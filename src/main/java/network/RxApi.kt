package network

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs a REST call off the main thread and hands its answer to the main thread. */
object RxApi {
    @JvmStatic
    fun <T> request(call: Flowable<T>): Flowable<T> =
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
