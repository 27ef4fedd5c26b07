package cmsview

import android.content.DialogInterface

/** Dialog buttons of the custom page. */
object CustomPageActions {
    /** The OK button only closes its dialog. */
    val okListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
}
