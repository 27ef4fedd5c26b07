/*
 * Wraps a one-button AlertDialog in a DialogFragment, so the fragment manager shows and restores
 * it.
 */
package com.torlanix.brivanor.evlalin

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** Tells the member their LINE account is now bound. */
class LineBindingSuccessPopup : DialogFragment() {
    /**
     * A null listener still lets the button close the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.brivanor_line_binding_success_toast)
            .setPositiveButton(R.string.ok, null)
            .create()
}
