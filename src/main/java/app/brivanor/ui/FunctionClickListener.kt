package app.brivanor.ui

import android.view.View

/** Runs [action] on a click; [kind] names the row that set it (3: a dashboard shortcut). */
class FunctionClickListener(
    private val action: (() -> Unit)?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        action?.invoke()
    }
}
