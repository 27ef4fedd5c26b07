/*
 * Shows a non-cancelable two-button dialog with an optional title and description. Callers set the
 * text fields and callbacks before the view is created. onCreateView hides the title or
 * description when its text is null or empty and fills the button labels when they are given. Each
 * button gets a DialogClickListener2 built with this dialog and an integer, 0 for the positive
 * button and 1 for the negative one. The dialog also observes statusData on the activity-scoped
 * WalletViewModel3.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.wallet.ui.DialogClickListener2
import app.wallet.ui.LayoutResources
import app.wallet.ui.ObserverDispatcher
import app.wallet.ui.ThemeIds
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModel3

class UpDownDialog : DialogFragment() {

    /**
     * Read once in onCreateView; a null button label keeps the label from the layout.
     */
    internal var titleText: String? = null
    internal var descriptionText: String? = null
    internal var positiveText: String? = null
    internal var negativeText: String? = null

    internal var onPositiveCallback: (() -> Unit)? = null
    internal var onNegativeCallback: (() -> Unit)? = null

    private lateinit var root: View

    /**
     * Scoped to the activity, so it is the same instance the activity's fragments use.
     */
    private val viewModel by viewModels<WalletViewModel3>({
        requireActivity()
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned before any lazy view below is touched, since each one looks itself up
        // in root.
        root = inflater.inflate(LayoutResources.dialog_up_down, container, false)

        /**
         * title
         * */
        titleText.let { textStr ->
            if (textStr.isNullOrEmpty()) {
                // GONE, not INVISIBLE, so the hidden title takes no space and the layout closes
                // up.
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = titleText
            }
        }

        /**
         * description
         * */
        descriptionText.let { textStr ->
            if (textStr.isNullOrEmpty()) {
                // An empty string hides the description just as null does.
                descriptionView.visibility = View.GONE
            } else {
                descriptionView.visibility = View.VISIBLE
                descriptionView.text = descriptionText
            }
        }

        viewModel.statusData.observe(viewLifecycleOwner, ObserverDispatcher(this))

        positiveText?.let {
            positiveButtonView.text = it
        }

        // The 0 given here is the only thing that tells this listener apart from the negative
        // button's listener, which gets 1.
        positiveButtonView.setOnClickListener(
            DialogClickListener2(
                this,
                0
            )
        )

        negativeText?.let {
            negativeButtonView.text = it
        }

        negativeButtonView.setOnClickListener(
            DialogClickListener2(
                this,
                1
            )
        )


        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, ThemeIds.CustomDialogFragment)
        // Back presses and outside taps are ignored, so the dialog closes only through its
        // buttons.
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // 80% of the screen width, e.g. 1440 px gives 1152 px; the height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Lazily found in root, so this works only after onCreateView has assigned root.
     */
    private val titleView by lazy { root.findViewById<TextView>(ViewIds.title) }

    private val descriptionView by lazy { root.findViewById<TextView>(ViewIds.description) }

    val positiveButtonView by lazy { root.findViewById<TextView>(ViewIds.dialog_positive_btn) }

    private val negativeButtonView by lazy { root.findViewById<TextView>(ViewIds.dialog_negative_btn) }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
