package com.torlanix.brivanor.v3.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.startup.R

/** Asks how to unbind a card that still holds points: unbind only, or move its points to the default card first. */
class UnbindAndTransferPointMemberCardPopup : DialogFragment() {
    var onUnbindClick: (() -> Unit)? = null
    var onTransferAndUnbindClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.member_card_manager_unbind_transfer_message)
            .setPositiveButton(R.string.member_card_manager_transfer_and_unbind) { _, _ -> onTransferAndUnbindClick?.invoke() }
            .setNegativeButton(R.string.member_card_manager_unbind_only) { _, _ -> onUnbindClick?.invoke() }
            .create()
}
