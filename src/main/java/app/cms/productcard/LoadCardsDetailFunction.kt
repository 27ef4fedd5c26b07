package app.cms.productcard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.startup.R.string as StringRes2
import androidx.fragment.app.Fragment

/** Click listener; [kind] selects the job. Kind 0 copies the invite code and confirms with a toast. */
class LoadCardsDetailFunction private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    @Suppress("unused") private val third: Any?,
) : View.OnClickListener {

    constructor(view: View, code: String?, fragment: Fragment) : this(0, view, code, fragment)

    override fun onClick(v: View) {
        when (kind) {
            else -> {
                val context = (first as View).context
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("invite code", second as String?))
                Toast.makeText(context, context.getString(StringRes2.toast_copy_success), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
