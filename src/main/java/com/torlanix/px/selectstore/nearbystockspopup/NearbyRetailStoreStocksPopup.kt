package com.torlanix.px.selectstore.nearbystockspopup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The stocks of nearby retail stores, in a bottom sheet; its close button dismisses it. */
class NearbyRetailStoreStocksPopup : BottomSheetDialogFragment()
