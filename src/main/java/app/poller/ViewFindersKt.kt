package app.poller

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes

/**
 * Lazy [View] finding functions with various root views.
 */

inline fun <reified T : View> findViewFromProvider(
    @IdRes id: Int,
    crossinline rootViewProvider: () -> View
): Lazy<T> = lazyView { rootViewProvider().findViewById<T>(id) }

/**
 * The lookup runs on first access, so read it only after the content view is set.
 */
inline fun <reified T : View> Activity.findActivityView(@IdRes id: Int): Lazy<T> =
    lazyView { findViewById<T>(id) }

inline fun <reified T : View> Dialog.findDialogView(@IdRes id: Int): Lazy<T> = lazyView { findViewById<T>(id) }

inline fun <reified T : View> View.findView(@IdRes id: Int): Lazy<T> = lazyView { findViewById(id) }

@JvmName("findViewIn")
inline fun <reified T : View> findView(view: View, @IdRes id: Int): Lazy<T> = view.findView(id)

/**
 * No locking, so each lazy must be read from a single thread.
 */
inline fun <reified T> lazyView(crossinline f: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { f() }

/** [findView] for callers that name no view type; the caller casts the view it gets. */
object ViewFinders {
    @JvmStatic
    fun findView(view: View, @IdRes id: Int): Lazy<View> = view.findView(id)
}
