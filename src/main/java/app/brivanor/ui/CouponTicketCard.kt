package app.brivanor.ui

import android.view.View
import app.brivanor.BrivaNorViewHolder
import app.brivanor.MemberCardData

/**
 * A long press on the member photo of [holder]'s row (shown for [data]) does what a tap does: it
 * opens the photo menu (take, pick, delete).
 */
class CouponTicketCard(private val holder: BrivaNorViewHolder, private val data: MemberCardData) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = v.performClick()
}
