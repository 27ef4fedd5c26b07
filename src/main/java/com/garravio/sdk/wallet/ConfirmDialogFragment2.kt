/*
 * Shows a confirmation dialog with an optional title, an optional description and two buttons,
 * with a width of 80% of the screen, which the user cannot dismiss by touching outside or pressing
 * back. A caller sets the texts and listeners through the setters, then calls showBackDialog.
 * onCreateView reads those fields only once, so any change made after the view exists is not
 * shown. The texts and listeners are held only in instance fields, not in the fragment arguments.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.wallet.ui.DialogButtonListener
import app.wallet.ui.ObserverDispatcher
import app.wallet.ui.WalletViewModel3

class ConfirmDialogFragment2() : DialogFragment() {
    var title: String? = null
    private var description: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    var negativeListener: (() -> Unit)? = null
    var positiveListener: (() -> Unit)? = null

    private val walletViewModel: WalletViewModel3 by activityViewModels()
    lateinit var root: View
    /**
     * These lazy lookups read the lateinit root, so touching any of them before onCreateView
     * assigns root throws UninitializedPropertyAccessException.
     */
    val titleView: TextView by lazy { root.findViewById<TextView>(R.id.title) }
    val descriptionView: TextView by lazy { root.findViewById<TextView>(R.id.description) }
    val positiveButton: TextView by lazy { root.findViewById<TextView>(R.id.dialog_positive_btn) }
    val negativeButton: TextView by lazy { root.findViewById<TextView>(R.id.dialog_negative_btn) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.dialog_left_right_btn, container, false)
        // A null or empty title uses GONE rather than INVISIBLE, so the title takes no space in
        // the layout.
        if (this.title.isNullOrEmpty()) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = this.title
        }

        if (this.description.isNullOrEmpty()) {
            descriptionView.visibility = View.GONE
        } else {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = this.description
        }

        // The observer is bound to viewLifecycleOwner, so it is removed when the dialog's view is
        // destroyed.
        walletViewModel.statusData.observe(viewLifecycleOwner,ObserverDispatcher(this))
        // A null label leaves the button text that the layout defines.
        this.positiveText?.let { positiveButton.text = it }
        // Index 0 marks the positive button and index 1 the negative one when the shared listener
        // type is built.
        positiveButton.setOnClickListener(DialogButtonListener(this,0))
        this.negativeText?.let { negativeButton.text = it }
        negativeButton.setOnClickListener(DialogButtonListener(this,1))
        return root
    }

    fun showBackDialog(fragmentActivity: FragmentActivity){
        show(fragmentActivity.supportFragmentManager,"wallet.back")
    }

    fun setDescription(description: String){
        this.description = description
    }

    /**
     * The value passed as positiveProcess becomes the negative button's label.
     */
    fun setNegativeButton(positiveProcess: String?, listener: () -> Unit){
        this.negativeText = positiveProcess
        this.negativeListener = listener
    }

    fun setPositiveButton(positiveProcess: String?, listener: () -> Unit){
        this.positiveText = positiveProcess
        this.positiveListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment)
        isCancelable = false
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 1080 pixels wide gives a dialog 864 pixels wide. The width is set
        // in onStart because the dialog window exists at that point.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
