/*
 * Dialog button handler that asks the fragment to fetch its remote data again for its own
 * locationId.
 */
package com.torlanix.o2oshop.dotNet

import android.content.DialogInterface

internal class RefreshClickListener(private val fragment: O2OStoreDetailFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.getDataFromRemote(fragment.locationId)
    }
}
