/*
 * Builds an alert with a resend button and a cancel button that only closes it.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import res.R

/** Tells the member the verify code has expired; its resend button runs [listener]. */
class VerifyCodeExpiredPopup : DialogFragment() {
    /**
     * A plain field, so a popup the platform recreates starts with it null, and resend then only
     * closes the dialog.
     */
    var listener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.forget_member_card_verify_code_expired)
        .setPositiveButton(R.string.resend_verify_code) { _, _ -> listener?.invoke() }
        .setNegativeButton(android.R.string.cancel, null)
        .create()
}
