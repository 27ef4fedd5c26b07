package toast

import android.content.Context
import android.widget.Toast

/** Short toasts of string resources or texts. */
object ToastUtils {
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context, text: CharSequence) = show(context, text, Toast.LENGTH_SHORT)

    /** A toast of [text] for [duration] (Toast.LENGTH_SHORT or LENGTH_LONG). */
    @JvmStatic
    fun show(context: Context, text: CharSequence, duration: Int) {
        Toast.makeText(context, text, duration).show()
    }

    /** A toast of the string [resId] of [resources]' context, for [duration]. */
    @JvmStatic
    fun show(context: Context, resId: Int, resources: Context, duration: Int) = show(context, resources.getString(resId), duration)

    /** A short toast of [text]; with no context (a view already detached) nothing is shown. */
    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) {
        if (context != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(context: Context?, text: CharSequence?) = showToast(context, text)

    @JvmStatic
    fun toast(context: Context?, text: CharSequence?) = showToast(context, text)
}
