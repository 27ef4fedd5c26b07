package app.startup

import io.reactivex.Flowable
import rxutils.DefaultTransformer

/**
 * Applies the default transformer to a [Flowable].
 */
object FlowableUtils {

    @JvmStatic
    fun <T: Any> Flowable<T>.applyDefaultCompose(tag: String): Flowable<T> = compose(DefaultTransformer<T>())
}
