/*
 * Shows each value emitted by a coupon LiveData, with observerType choosing how the untyped value
 * is cast and shown. Type 0 shows a short toast, type 1 shows an error dialog, and any other type
 * shows an OK dialog whose button runs a positive action. If the value does not match the chosen
 * branch, the cast throws ClassCastException. The toast and OK-dialog branches first hide the
 * keyboard for the view that currently has focus.
 */
package app.shoppingcart.coupon

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.dialog.DialogUtils
import app.poller.HttpExceptionMapper
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment
import errordialog.ErrorDialogs
import retrofit2.HttpException

class CouponMessageObserver(
    private val fragment: RalreNiaFragment,
    private val view: View,
    private val observerType: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (observerType) {
            0 -> {
                val toastMessage = (o as ToastMessage).toastMessage
                fragment.hideKeyboard(view.findFocus())
                Toast.makeText(view.context, toastMessage, Toast.LENGTH_SHORT).show()
            }

            1 -> {
                // This is the only branch that accepts null, and a null value shows nothing.
                val errorInfo = o as ErrorInfo?
                errorInfo?.let { info ->
                    val throwable = info.exception
                    val message = info.errorMessage
                    val context = view.context
                    try {
                        // Only HTTP failures with a resolved message get a dialog. Any other
                        // throwable, or a null message, is silently skipped.
                        if (throwable is HttpException && message != null) {
                            // toApiError is called inside with(HttpExceptionMapper), so it
                            // resolves as a member extension of that object. The apply block then
                            // reads its fields from the mapped result.
                            with(HttpExceptionMapper) { throwable.toApiError(message) }
                                .apply {
                                    // Inside apply, this.message is the mapped error's message,
                                    // not the local message resolved earlier.
                                    ErrorDialogs.Factory.create(context).show(
                                        title,
                                        this.message,
                                        positiveText,
                                        negativeText,
                                        listener
                                    )
                                }
                        }
                    } catch (e: Exception) {
                        // Failures while showing the error dialog are ignored
                    }
                }
            }

            else -> {
                val dialogAction = o as DialogWithPositiveAction
                fragment.hideKeyboard(view.findFocus())
                DialogUtils.showOkDialog(
                    view.context,
                    dialogAction.dialogMessage,
                    { _, _ -> dialogAction.positiveAction() }
                )
            }
        }
    }
}
