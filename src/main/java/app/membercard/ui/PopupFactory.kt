/*
 * Creates a new NormalCustomPopup on each call; the returned popup has no arguments or click
 * handlers assigned by this method.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

object PopupFactory {
    @JvmStatic
    fun createPopup(
        title: String,
        titleName: String,
        message: String,
        messageName: String,
        negativeBtnText: String,
        negativeBtnTextName: String,
        positiveBtnText: String,
        positiveBtnTextName: String
    ): NormalCustomPopup {
        return NormalCustomPopup()
    }
}
