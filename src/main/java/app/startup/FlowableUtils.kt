package app.startup

import io.reactivex.Flowable
import util.SchedulersTransformer

/**
 * Applies the default transformer to a [Flowable].
 */
object FlowableUtils {

    @JvmStatic
    fun <T: Any> Flowable<T>.applyDefaultCompose(tag: String): Flowable<T> = compose(SchedulersTransformer<T>())

    /** The same, called with the Flowable as its first argument. */
    @JvmStatic
    @JvmName("applyDefaultComposeTo")
    fun <T: Any> applyDefaultCompose(flowable: Flowable<T>, tag: String): Flowable<T> = flowable.applyDefaultCompose(tag)
}
