/*
 * Applies SchedulersTransformer to a Flowable through compose and returns the composed stream.
 */
package rxext

import io.reactivex.Flowable
import util.SchedulersTransformer

object RxExt {
    @JvmStatic
    fun <T> applySchedulers(flowable: Flowable<T>): Flowable<T> = flowable.compose(SchedulersTransformer())
}
