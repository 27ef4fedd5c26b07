package deeplink

import android.content.DialogInterface

/** The button of the third-party register's message only dismisses it. */
object ReturnCodeAlertListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}
