/*
 * Shows a frameless, non-cancelable payment-failure dialog that shares the activity's
 * WalletViewModel3 and observes its statusData. It sets the dialog's width to 80% of the screen.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.wallet.ui.LayoutResources
import app.wallet.ui.ObserverDispatcher
import app.wallet.ui.ThemeIds
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModel3
import referee.ClickDispatcher

class PayFailDialog : DialogFragment() {
    companion object {
        private const val dialogStyle = DialogFragment.STYLE_NO_FRAME
    }

    private val viewModel: WalletViewModel3 by activityViewModels()
    private lateinit var root: View
    /**
     * Resolved on first access from root, so it must not be read before onCreateView has inflated
     * the layout.
     */
    val positiveButton: TextView by lazy {
        this.root.findViewById(ViewIds.dialog_positive_btn)
    }

    /**
     * Read-only from outside the class and assigned through setListener.
     */
    var listener: (() -> Unit)? = null
        private set

    @Suppress("UNUSED")
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.root = inflater.inflate(LayoutResources.dialog_pay_fail, container, false)
        // Observation is tied to the view lifecycle, so it stops when the dialog's view is
        // destroyed.
        viewModel.statusData.observe(viewLifecycleOwner, ObserverDispatcher(this))
        this.positiveButton.setOnClickListener(ClickDispatcher(this))
        return this.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for STYLE_NO_FRAME and
        // the theme to take effect.
        setStyle(dialogStyle, ThemeIds.CustomDialogFragment)
        // Prevents dismissal by back press or an outside touch.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        // Set the width and height of dialog
        val dialogWidth = (dm.widthPixels * 0.8).toInt()
        // For example, a 1080-pixel-wide screen gives 864 pixels, and the height wraps the
        // content. This runs in onStart because the dialog window exists by then.
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
