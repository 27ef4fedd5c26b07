/*
 * Shows a success message from its arguments with a single OK button that runs the confirm action.
 */
package com.torlanix.brivanor.v3.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Tells that a card operation went through; its confirm runs [onConfirmClick]. */
class MemberCardOperationSuccessPopup : DialogFragment() {
    /**
     * A plain field, so a recreated popup starts with it null, and OK then just closes it.
     */
    var onConfirmClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(ARG_MESSAGE).orEmpty())
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirmClick?.invoke() }
            .create()

    companion object {
        const val ARG_MESSAGE = "arg_message"

        // The message goes into the arguments, so it survives recreation; a missing one shows as
        // an empty message.
        fun create(message: String) = MemberCardOperationSuccessPopup().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
        }
    }
}
