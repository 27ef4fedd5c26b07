package app.poller

import android.content.Context
import android.view.LayoutInflater

/** Where the list adapters get their layout inflater. */
object CouponRepository {
    fun getLayoutInflater(context: Context): LayoutInflater = LayoutInflater.from(context)
}
