package toast

import android.content.Context
import android.widget.Toast

/** Short toasts of string resources or texts. */
object ToastUtils {
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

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
