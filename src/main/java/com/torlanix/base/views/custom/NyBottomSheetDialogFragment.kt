package com.torlanix.base.views.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The app's bottom-sheet screens: the subclass gives the sheet's content; the sheet's own dialog is [bottomSheetDialog]. */
abstract class NyBottomSheetDialogFragment : BottomSheetDialogFragment() {
    abstract fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateContentView(inflater, container, savedInstanceState)

    val bottomSheetDialog: BottomSheetDialog? get() = dialog as? BottomSheetDialog
}

/** Paints the sheet's container (the bottom sheet's frame) with [resId]. */
fun BottomSheetDialog.setContainerBackground(resId: Int) {
    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(resId)
}
