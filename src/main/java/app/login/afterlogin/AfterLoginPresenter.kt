package app.login.afterlogin

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.login.R
import referee.RefereeInsertInfo2

/**
 * Runs the follow-up steps after a login: the queued actions and the popups they show. Each popup
 * moves the queue on when it closes.
 */
class AfterLoginPresenter(val context: Context) {

    internal val actionQueue = BrivaNorActionQueue()

    /** Shows a popup; a null or empty description shows the title alone. */
    fun showPopup(title: String, description: String?, isCancelable: Boolean, onDismiss: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(description?.takeIf { it.isNotEmpty() })
            .setPositiveButton(R.string.ok, null)
            .setCancelable(isCancelable)
            .setOnDismissListener { onDismiss.invoke() }
            .show()
    }

    /** Tells whether the referral code was bound, or to whom the member is already bound. */
    fun showEmployeeReferralCodeBindingResult(result: RefereeInsertInfo2) {
        val title = if (result.isRefereeBindingSuccess) {
            context.getString(R.string.login_employee_referral_binding_success)
        } else {
            context.getString(R.string.login_employee_referral_binding_failed, result.locationName, result.employeeName)
        }
        showPopup(title, null, false, ReferralPopupDismissAction(this))
    }
}
