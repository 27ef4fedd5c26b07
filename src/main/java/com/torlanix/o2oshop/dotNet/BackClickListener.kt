package com.torlanix.o2oshop.dotNet

import android.content.DialogInterface

/** The store detail's "back" answer to a failed load: the page is left. */
internal class BackClickListener(private val fragment: O2OStoreDetailFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.activity?.onBackPressed()
    }
}
