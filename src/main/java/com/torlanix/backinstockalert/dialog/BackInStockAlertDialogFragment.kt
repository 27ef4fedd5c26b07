/*
 * Asks for an email address for a back-in-stock alert and reports submit and close taps to an
 * AlertListener set by the host. onCreateView inflates the layout into rootView, and every view
 * property resolves lazily against it, so none can be read earlier. onStart sizes the window,
 * restores the input's normal stroke and hides the error. showEmailError turns the stroke red and
 * shows a message, while the host reads the text through getEmailText and decides validity.
 */
package com.torlanix.backinstockalert.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.torlanix.base.views.custom.IconTextView
import theme.CartManager
import app.startup.R.style as StyleRes
import app.startup.R.color as ColorRes
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.display.DisplayUtil as DimensionUtils

class BackInStockAlertDialogFragment : DialogFragment() {

    /**
     * Reading it before onCreateView throws UninitializedPropertyAccessException, and every lazy
     * view below reads it.
     */
    lateinit var rootView: View

    private val closeButton: IconTextView by lazy {
        rootView.findViewById(IdRes2.back_in_stock_alert_dialog_close)
    }

    private val positiveButton: Button by lazy {
        rootView.findViewById(IdRes2.back_in_stock_alert_dialog_button)
    }

    val emailInput: EditText by lazy {
        rootView.findViewById(IdRes2.back_in_stock_alert_dialog_email)
    }

    val emailErrorView: TextView by lazy {
        rootView.findViewById(IdRes2.back_in_stock_alert_dialog_email_error)
    }

    /**
     * Computed once at construction and used in onStart as the window width; the height wraps its
     * content.
     */
    val dialogWidth = DimensionUtils.dpToPx(280.0f)

    /**
     * With no listener set, the safe calls make both buttons do nothing.
     */
    var listener: AlertListener? = null

    interface AlertListener {
        fun onSubmit()
        fun onClose()
    }

    /**
     * Returns the text exactly as typed, without trimming.
     */
    fun getEmailText() = this.emailInput.text.toString()

    fun showEmailError(errMsg: String) {

        // Only a GradientDrawable background gets the 1-pixel red stroke, and view?.let skips it
        // while the fragment has no view.
        if (emailInput.background is GradientDrawable) {
            view?.let {
                (emailInput.background as GradientDrawable).setStroke(
                    1,
                    ContextCompat.getColor(it.context, ColorRes.cms_color_regularRed)
                )
            }
        }

        // The message shows even when the stroke could not be changed.
        emailErrorView.visibility = View.VISIBLE
        emailErrorView.text = errMsg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_FRAME, StyleRes.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Assigned first because the lazy button lookups below read rootView.
        rootView =
            inflater.inflate(Layout2.back_in_stock_alert_dialog_view, container, false)

        positiveButton.setOnClickListener {
            listener?.onSubmit()
        }
        closeButton.setOnClickListener {
            listener?.onClose()
        }

        CartManager.getInstance().applyButtonStyle(positiveButton)
        return rootView
    }

    override fun onStart() {
        super.onStart()

        // The dialog is null when the fragment is not shown as a dialog, and the safe calls then
        // skip sizing.
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        if (emailInput.background is GradientDrawable) {
            view?.let {
                (emailInput.background as GradientDrawable).setStroke(
                    1,
                    ContextCompat.getColor(it.context, ColorRes.cms_color_black_865)
                )
            }
        }

        // INVISIBLE keeps the error row's space, so showing an error later does not shift the
        // layout; since onStart runs on each restart, this also clears an earlier error.
        emailErrorView.visibility = View.INVISIBLE
    }
}
