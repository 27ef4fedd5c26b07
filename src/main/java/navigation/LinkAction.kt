package navigation

import android.content.Intent
import android.content.Context
import android.net.Uri
import scheme.SchemeRouter

/** Opens [link] (an app link or a web address) through the app's own link handling; no link opens nothing. */
class LinkAction(val link: String?) {

    fun open(context: Context) {
        if (link.isNullOrBlank()) return
        SchemeRouter(Intent(Intent.ACTION_VIEW, Uri.parse(link))).open(context)
    }

    fun navigate(context: Context) = open(context)
}
