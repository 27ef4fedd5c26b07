package storage

import android.content.Context

/** The cart kept on the device, emptied once its order is paid (the payment's finish page). */
class SlideBannerView(private val context: Context) {
    fun clear() {
        CartRepositoryProvider.getInstance(context).localItemCount = 0
    }
}
