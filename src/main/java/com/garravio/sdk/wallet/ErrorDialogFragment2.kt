/*
 * Shows a frameless, non-cancelable error dialog. The title, description and button label must be
 * set on the public fields before the view is created, because onCreateView reads them only once.
 * A null title or description hides that view, and a null button text keeps the layout's own
 * label. Button clicks and the activity view model's statusData go to dispatchers built from this
 * fragment.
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

class ErrorDialogFragment2 : DialogFragment() {

    /**
     * Assigned in onCreateView, and the lazy views below read it, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: View

    var title: String? = null
    var description: String? = null
    var positiveButtonText: String? = null
    var onDismiss: (() -> Unit)? = null

    private val viewModel by activityViewModels<WalletViewModel3>()

    val titleView by lazy { root.findViewById<TextView>(ViewIds.title_text) }

    val descriptionView by lazy { root.findViewById<TextView>(ViewIds.description) }

    val positiveButton by lazy { root.findViewById<TextView>(ViewIds.dialog_positive_btn) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(LayoutResources.dialog_error, container, /* attachToRoot= */ false)
        viewModel.statusData.observe(viewLifecycleOwner, ObserverDispatcher(this))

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

        // Sets the text only when one was given.
        positiveButtonText?.let(positiveButton::setText)

        positiveButton.setOnClickListener(ClickDispatcher(this))

        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, ThemeIds.CustomDialogFragment)
        // Back presses and outside taps do not close the dialog, so only the button's dispatcher
        // can end it.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()

        // Uses 80% of the screen width, for example 1080 px becomes 864 px, with height following
        // the content.
        val screenWidth = (resources.displayMetrics.widthPixels * 0.8).toInt()


        dialog?.window?.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val INITIAL_FLAGS = 0
    }
}
