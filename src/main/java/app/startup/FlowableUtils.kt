package app.startup

import io.reactivex.Flowable
import util.SchedulersTransformer as DefaultTransformer

/**
 * Applies the default transformer to a [Flowable].
 */
object FlowableUtils {

    @JvmStatic
    fun <T: Any> Flowable<T>.applyDefaultCompose(tag: String): Flowable<T> = compose(DefaultTransformer<T>())
}
