package utils

import android.view.View

/** Views of a layout found on first use. */
object ViewBindings {
    @JvmStatic
    fun <T : View> bindView(root: View, id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { root.findViewById<T>(id) }
}
