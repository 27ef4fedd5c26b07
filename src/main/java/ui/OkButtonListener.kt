package ui

import android.content.DialogInterface
import app.startup.PageTracker

/** OK on the "shop offline" notice closes the welcome page. */
class OkButtonListener(private val host: PageTracker) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        host.finish()
    }
}
