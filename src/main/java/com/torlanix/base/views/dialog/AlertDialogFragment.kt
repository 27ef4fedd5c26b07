package com.torlanix.base.views.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * An alert: the "title" and "message" of its arguments, and the buttons whose texts they give
 * ("positiveButtonText", "negativeButtonText"; a button without text is left out), each calling
 * its listener; "cancelable" false keeps it open until a button is pressed.
 */
class AlertDialogFragment : DialogFragment() {
    @JvmField
    var positiveListener: DialogInterface.OnClickListener? = null

    @JvmField
    var negativeListener: DialogInterface.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        isCancelable = args.getBoolean("cancelable", true)
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("message"))
        args.getString("positiveButtonText")?.let { builder.setPositiveButton(it, positiveListener) }
        args.getString("negativeButtonText")?.let { builder.setNegativeButton(it, negativeListener) }
        return builder.create()
    }
}
