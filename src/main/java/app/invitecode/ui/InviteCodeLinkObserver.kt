package app.invitecode.ui

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer

/**
 * LiveData observer that casts each emitted value to ErrorMessage and attaches a click listener
 * built from it to the text view.
 */
class InviteCodeLinkObserver(
    private val textView: TextView,
    private val view: View,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 here installs the navigating listener (kind 1), while every other kind
                // installs the sharing listener (kind 0).
                textView.setOnClickListener(
                    InviteCodeActionClickListener(
                        t as ErrorMessage,
                        view,
                        1
                    )
                )
            }
            else -> {
                textView.setOnClickListener(
                    InviteCodeActionClickListener(
                        t as ErrorMessage,
                        view,
                        0
                    )
                )
            }
        }
    }
}
