package share

import android.content.Context
import android.content.Intent

/** A text to share: [show] opens the system share sheet with the title as subject. */
class ShareInfo private constructor(val title: String?, val message: String?) {

    fun share(context: Context?) = show(context)

    fun show(context: Context?) {
        val ctx = context ?: return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, message)
        }
        ctx.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    class Builder {
        var title: String? = null
        var message: String? = null
        /** A shared page's link is the message. */
        var url: String?
            get() = message
            set(value) { message = value }

        fun build() = ShareInfo(title, message)
    }
}
