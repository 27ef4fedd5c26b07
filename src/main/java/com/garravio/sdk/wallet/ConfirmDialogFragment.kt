/*
 * Shows a frameless confirm dialog that cannot be cancelled, with an optional title, an optional
 * description and one positive button. Callers set title and description before the dialog is
 * shown, because onCreateView reads them once and hides the matching TextView for null. Clicks on
 * the button go to ClickDispatcher, and the activity view model's statusData goes to
 * ObserverDispatcher; both receive this fragment. onStart then sizes the window.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import referee.ClickDispatcher
import app.wallet.ui.LayoutResources
import app.wallet.ui.ObserverDispatcher
import app.wallet.ui.ThemeIds
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletActivityViewModel

class ConfirmDialogFragment : DialogFragment() {
    /**
     * These fields live only in memory, not in arguments, so a fragment recreated by the system
     * starts with them null.
     */
    var title: String? = null
    var description: String? = null
    var onConfirm: (() -> Unit)? = null

    private val walletViewModel by activityViewModels<WalletActivityViewModel>()

    /**
     * Set in onCreateView. The lazy views below read it, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: View

    val titleView by lazy { root.findViewById<TextView>(ViewIds.confirm_title) }
    val descriptionView by lazy { root.findViewById<TextView>(ViewIds.confirm_desc) }
    val positiveButton by lazy { root.findViewById<TextView>(ViewIds.dialog_positive_btn) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutResources.dialog_confirm, container, false)
        walletViewModel.statusData.observe(viewLifecycleOwner, ObserverDispatcher(this))
        // With a null title the view is GONE, not INVISIBLE, so it takes no space in the layout.
        if (title == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        }
        if (description == null) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = description
        }

        positiveButton.setOnClickListener(ClickDispatcher(this))
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NO_FRAME,
            ThemeIds.CustomDialogFragment // 使用自定义的样式
        )
        // Back presses and outside touches do not dismiss the dialog; only code can close it.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // 设置对话框宽度为屏幕的80%
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
