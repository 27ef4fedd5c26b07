package actionsheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet with one action; tapping it tells [listener]. */
class ActionSheet : BottomSheetDialogFragment() {
    lateinit var listener: Listener

    fun interface Listener {
        fun onActionClick()
    }
}
