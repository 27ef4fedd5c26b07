package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * An error dialog: the "title" and "message" of its arguments and an OK button, which calls
 * [positiveListener] when one is set.
 */
class ErrorDialogFragment : DialogFragment() {
    @JvmField
    var positiveListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(arguments?.getString("title"))
            .setMessage(arguments?.getString("message"))
            .setPositiveButton(android.R.string.ok, positiveListener)
            .create()
}
