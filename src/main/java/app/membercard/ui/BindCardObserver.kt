/*
 * Observes bind-card events and reacts according to the integer type fixed at construction: type 0
 * closes the screen through a back press, type 1 shows a fixed failure popup, and any other type
 * shows a popup carrying the result's message. The event is cast to the class that type expects,
 * so a mismatched event throws ClassCastException. Popups are shown on the fragment's parent
 * fragment manager with the tag NormalCustomDialog.
 */
package app.membercard.ui

import android.os.Bundle
import androidx.lifecycle.Observer
import app.startup.R.string as StringRes
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class BindCardObserver(
    private val fragment: MemberBindCardFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(event: Any?) {
        // The type selects both the expected event class and the reaction; it never changes after
        // construction.
        when (type) {
            0 -> {
                val successEvent = event as BindCardSuccessEvent
                fragment.requireActivity().onBackPressed()
            }

            // Failure popup: its positive button only dismisses it, leaving the user on the bind
            // screen.
            1 -> {
                val failEvent = event as BindCardFailEvent
                val title = fragment
                    .requireContext().getString(StringRes.member_card_manager_bind_card_fail_popup_title)
                val message = fragment
                    .requireContext().getString(StringRes.member_card_manager_bind_card_fail_popup_message)
                val popup = NormalCustomPopup()
                val bundle = Bundle()
                bundle.putString("arg_title", title)
                bundle.putString("arg_message", message)
                bundle.putString("negative_btn_text", "")
                bundle.putString("positive_btn_text", "")
                popup.arguments = bundle
                val dismissAction = DismissPopupAction(popup)
                popup.onNegativeClick = null
                popup.onPositiveClick = dismissAction
                popup.show(
                    fragment.parentFragmentManager, "NormalCustomDialog"
                )
            }

            else -> {
                val result = event as BindCardResult
                // Falls back to the generic system-busy text when the result carries no message.
                val errorMessage = result.message
                    ?: fragment.requireContext().getString(StringRes.alert_system_busy)
                val popup = NormalCustomPopup()
                val bundle = Bundle()
                bundle.putString("arg_title", "")
                bundle.putString("arg_message", errorMessage)
                bundle.putString("negative_btn_text", "")
                bundle.putString("positive_btn_text", "")
                popup.arguments = bundle
                // Whether dismissing also navigates back is decided by the result's shouldGoBack
                // flag.
                val dismissAction = BindErrorDismissAction(
                    result,
                    popup,
                    fragment
                )
                popup.onNegativeClick = null
                popup.onPositiveClick = dismissAction
                popup.show(
                    fragment.parentFragmentManager, "NormalCustomDialog"
                )
            }
        }
    }
}
