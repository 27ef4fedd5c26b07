package com.torlanix.base.views.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** A dialog that shows the view its subclass builds in [customView]. */
abstract class CustomViewDialogFragment : DialogFragment() {
    abstract val customView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A view kept from an earlier creation still hangs in the old dialog's window.
        (customView.parent as? ViewGroup)?.removeView(customView)
        return customView
    }
}
