package mainpage

import io.reactivex.Flowable
import util.SchedulersTransformer

/** A REST call for the main page: on the IO scheduler, delivered on the main thread; a null answer fails with [name]. */
object FlowableResultCheck {
    @JvmStatic
    fun <T> check(flowable: Flowable<T>?, name: String): Flowable<T> =
        (flowable ?: Flowable.error(NullPointerException(name))).compose(SchedulersTransformer())
}
