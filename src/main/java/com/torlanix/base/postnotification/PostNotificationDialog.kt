package com.torlanix.base.postnotification

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.torlanix.R
import unnamed.MultiClickListener

/**
 * Asks the member to allow notifications. [onPositiveClick] runs when the member agrees, before
 * the dialog closes; [onClosed] once it has closed, however.
 */
class PostNotificationDialog : DialogFragment() {
    var onPositiveClick: (() -> Unit)? = null
    var onClosed: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.post_notification_title).setMessage(R.string.post_notification_message)
        .setPositiveButton(R.string.post_notification_allow, null).setNegativeButton(R.string.post_notification_later, null)
        .create()

    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(MultiClickListener(this))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClosed?.invoke()
    }
}
