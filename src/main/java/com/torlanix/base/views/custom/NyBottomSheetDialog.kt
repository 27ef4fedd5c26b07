package com.torlanix.base.views.custom

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The app's bottom sheet; [close] takes it away. */
class NyBottomSheetDialog(context: Context) : BottomSheetDialog(context) {
    fun close() = dismiss()
}
