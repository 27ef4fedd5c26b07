package com.torlanix.px.selectstore.storelistpopup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The list of retail stores, in a bottom sheet; its close button dismisses it. */
class RetailStoreListPopup : BottomSheetDialogFragment()
