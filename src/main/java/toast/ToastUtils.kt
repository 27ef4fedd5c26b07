package toast

import android.content.Context
import android.widget.Toast

/** Short toasts of string resources. */
object ToastUtils {
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
