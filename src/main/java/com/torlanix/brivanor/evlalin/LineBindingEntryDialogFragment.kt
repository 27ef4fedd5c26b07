package com.torlanix.brivanor.evlalin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.evlalin.LineBindingEntryClickListener
import com.torlanix.R

/**
 * The member zone's invitation to bind the LINE account: with a coupon for binding (argument
 * "com.torlanix.extra.exist.coupon") its message names the coupon ("com.torlanix.title.suffix.text").
 * The confirm button runs [onPositiveClick], the other one [onNegativeClick].
 */
class LineBindingEntryDialogFragment : DialogFragment() {
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    /** Runs first when the member confirms: the binding itself. */
    var onClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val hasCoupon = arguments?.getBoolean("com.torlanix.extra.exist.coupon") ?: false
        val suffix = arguments?.getString("com.torlanix.title.suffix.text").orEmpty()
        val message = TextView(context).apply {
            text = if (hasCoupon) getString(R.string.brivanor_line_binding_add_friend_msg) + suffix
            else getString(R.string.brivanor_line_binding_add_friend_msg_when_no_campaign)
        }
        val confirm = Button(context).apply {
            setText(R.string.brivanor_line_binding_confirm_btn)
            val confirm = LineBindingEntryClickListener(this@LineBindingEntryDialogFragment, 0)
            setOnClickListener { onClick?.invoke(); confirm.onClick(it) }
        }
        val cancel = Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener(LineBindingEntryClickListener(this@LineBindingEntryDialogFragment, 1))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(message)
            addView(confirm)
            addView(cancel)
        }
    }
}
