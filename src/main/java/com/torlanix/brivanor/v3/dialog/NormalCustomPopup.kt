package com.torlanix.brivanor.v3.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The member zone's plain popup: a title, a message and up to two buttons, read from the
 * arguments "arg_title", "arg_message", "negative_btn_text" and "positive_btn_text". An empty
 * positive label shows the platform's OK; the negative button shows only with a label or an action.
 */
class NormalCustomPopup : DialogFragment() {

    var onPositiveClick: (() -> Unit)? = null

    var onNegativeClick: (() -> Unit)? = null

    fun setPositiveButton(action: () -> Unit) {
        onPositiveClick = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        val title = args.getString(ARG_TITLE).orEmpty()
        val positiveText = args.getString(POSITIVE_BTN_TEXT).orEmpty()
            .ifEmpty { getString(android.R.string.ok) }
        val negativeText = args.getString(NEGATIVE_BTN_TEXT).orEmpty()
        val builder = AlertDialog.Builder(requireContext())
            .setMessage(args.getString(ARG_MESSAGE).orEmpty())
            .setPositiveButton(positiveText) { _, _ -> onPositiveClick?.invoke() ?: dismiss() }
        if (title.isNotEmpty()) builder.setTitle(title)
        if (negativeText.isNotEmpty() || onNegativeClick != null) {
            builder.setNegativeButton(negativeText.ifEmpty { getString(android.R.string.cancel) }) { _, _ ->
                onNegativeClick?.invoke() ?: dismiss()
            }
        }
        return builder.create()
    }

    companion object {
        const val ARG_TITLE = "arg_title"
        const val ARG_MESSAGE = "arg_message"
        const val NEGATIVE_BTN_TEXT = "negative_btn_text"
        const val POSITIVE_BTN_TEXT = "positive_btn_text"

        fun create(title: String = "", message: String): NormalCustomPopup = NormalCustomPopup().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
            }
        }
    }
}
