package viewhelper

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Closes the soft keyboard opened for [view]; a null view leaves it as it is. */
object KeyboardHelper {
    fun hideKeyboard(context: Context, view: View?) {
        if (view == null) return
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
