package toast

import android.content.Context
import android.widget.Toast

/** Short toasts of string resources or texts. */
object ToastUtils {
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    fun toast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
