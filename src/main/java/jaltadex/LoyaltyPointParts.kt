package jaltadex

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.startup.AppContextHolder
import app.startup.R
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.nineyirouter.NyRouter
import java.util.Calendar
import java.util.TimeZone

/** The loyalty-point tabs' pages ([views], in order: the movements, then the valid points). */
class LoyaltyPointPagerAdapter : PagerAdapter() {
    val views = mutableListOf<View?>()

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any = views[position]!!.also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) = container.removeView(`object` as View)

    override fun getPageTitle(position: Int): CharSequence = AppContextHolder.context.getString(
        if (position == 0) R.string.member_loyalty_point_record_tab else R.string.member_loyalty_point_valid_tab
    )
}

/** The space between two rows of a loyalty-point list. */
class LoyaltyPointRowSpacing : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = 2
    }
}

/** The loyalty-point screen's taps: 0 the card (switch cards), 1 the point swap, 2 the coupons for points. */
class LoyaltyPointClickListener(private val view: LoyaltyPointView, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> view.switchCardSheet?.show(view.fragment.childFragmentManager, "SwitchCardBottomSheet")
            1 -> NyRouter.build("com.torlanix.base.router.args.PointSwapRelayWebView").navigate(view.fragment.activity)
            else -> NyRouter.build(CouponPointExchangeListActivity.ID).navigate(view.fragment.activity)
        }
    }
}

object DateHelper {
    /** Points valid until the year 9999 or later never expire. */
    fun isPermanent(date: TorlanixDate): Boolean =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = date.timeLong }.get(Calendar.YEAR) >= 9999
}
