package navargs

import android.os.Bundle
import kotlin.reflect.KClass

/** A screen's route arguments, read once from its Bundle through the Args class's fromBundle. */
class LazyArgs<T : Any>(private val type: KClass<T>, private val bundle: () -> Bundle) : Lazy<T> {

    private var args: T? = null

    override val value: T
        get() = args ?: type.java.cast(type.java.getMethod("fromBundle", Bundle::class.java).invoke(null, bundle()))!!
            .also { args = it }

    override fun isInitialized() = args != null
}
