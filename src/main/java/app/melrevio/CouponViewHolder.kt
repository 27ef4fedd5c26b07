/*
 * Row holders for the coupon list, one per view type the adapter creates. Only the ticket holder
 * draws anything: bind loads the image, fills shop name, title and quantity, then picks a mask
 * state and an end-date caption from the constructor's position value rather than the list index.
 * Section, more and unknown holders leave their inflated layouts unchanged. Clicks on a ticket go
 * through ClickListenerAdapter back to onCouponClicked, which forwards them to the adapter's
 * listener.
 */
package app.melrevio

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import theme.CartManager
import app.display.DisplayUtil
import app.coupon2.ClickListenerAdapter
import app.poller.ImageLoader
import app.poller.KindNormalizer
import app.ext.url
import app.startup.AppContextHolder
import com.torlanix.data.model.php.PhpCouponItem
import coupon.entry.R.string as CouponStrings
import coupon.entry.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * bind receives the list position as index, but MelreVioViewHolder ignores it.
 */
abstract class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Called by the adapter for every row, with the entry's coupon data and the adapter's shared
     * image loader.
     */
    abstract fun bind(item: PhpCouponItem, imageLoader: ImageLoader, index: Int)

    /**
     * Section and more rows keep their inflated layout as is; bind has nothing to fill.
     */
    class CouponSectionViewHolder(view: View) : CouponViewHolder(view) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, index: Int) {

        }
    }
    class CouponMoreViewHolder(view: View) : CouponViewHolder(view) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, index: Int) {

        }

    }
    /**
     * Ticket row; position here is the adapter's storeIndex, fixed when the holder is created, so
     * every ticket in one list shares the same mask and caption rules.
     */
    class MelreVioViewHolder(
        view: View,
        val clickListener: CouponListAdapter.OnCouponClickListener?,
        private val position: Int
    ) : CouponViewHolder(view), ClickListenerAdapter.CouponRow {
        /**
         * Reached from the row click listener set at the end of bind; does nothing when no
         * listener was given.
         */
        override fun onCouponClicked(item: PhpCouponItem) {
            clickListener?.onCouponClick(item)
        }

        private val imageView: ImageView = view.findViewById(R.id.store_coupon_ticket_img)
        private val shopNameView: TextView = view.findViewById(R.id.store_coupon_ticket_shop_name)
        private val titleView: TextView = view.findViewById(R.id.store_coupon_ticket_title)
        private val qtyView: TextView = view.findViewById(R.id.store_coupon_ticket_qty)
        private val disableMaskView: ImageView =
            view.findViewById(R.id.store_coupon_ticket_disable_mask)
        private val statusMaskView: TextView = view.findViewById(R.id.store_coupon_ticket_status_mask)
        private val endTimeView: TextView = view.findViewById(R.id.store_coupon_ticket_end_time)
        private val tagTextView: TextView = view.findViewById(R.id.store_coupon_ticket_tag_text)

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, index: Int) {
            val imageUrl = item.content.uuid.url()
            imageLoader.load(imageUrl, imageView)
            CartManager.getInstance().applyTagStyle(tagTextView)
            titleView.text = item.coupon.name
            shopNameView.text = item.shop.title

            // A coupon the user already used always shows the used mask with a tick icon, whatever
            // position is.
            if (item.coupon.user_usage_status) {
                disableMaskView.visibility = View.VISIBLE
                statusMaskView.visibility = View.VISIBLE
                statusMaskView.setText(CouponStrings.coupon_list_alreadyuse)
                statusMaskView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_coupon_tick,
                    0,
                    0,
                    0
                )
                statusMaskView.compoundDrawablePadding =
                    DisplayUtil.dpToPx(
                        3f,
                        AppContextHolder.getAppResources().displayMetrics
                    )
            } else if (position == 0) {
                // Out of tickets when the usage count has reached the limit, for example limit 10
                // with 10 used; only checked when position is 0.
                if (!item.coupon.isEnabled || item.coupon.count_limit <= item.coupon.usage_limit) {

                    // Disabled or no tickets left: show the out-of-ticket mask.
                    disableMaskView.visibility = View.VISIBLE
                    statusMaskView.visibility = View.VISIBLE
                    statusMaskView.setText(CouponStrings.coupon_already_out_of_ticket)
                    // Clears the tick icon, since a recycled view may still carry it from a used
                    // coupon.
                    statusMaskView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )

                } else {
                    // Both masks are hidden explicitly because recycled views may still show them
                    // from an earlier bind.
                    disableMaskView.visibility = View.GONE
                    statusMaskView.visibility = View.GONE
                }
            } else {

                disableMaskView.visibility = View.GONE
                statusMaskView.visibility = View.GONE
            }
            // Unlimited coupons hide the quantity but keep its space (INVISIBLE, not GONE); the
            // quantity text below is set either way.
            if (item.coupon.type == AppContextHolder.context
                    .getString(CouponStrings.coupon_type_unlimited)
            ) {
                qtyView.visibility = View.INVISIBLE
            } else {
                qtyView.visibility = View.VISIBLE
            }
            val couponDetailTitle =
                AppContextHolder.getAppResources().getString(CouponStrings.coupon_total_count)
            qtyView.text = String.format(couponDetailTitle, item.coupon.count_limit)
            val text: String
            // Position 0 captions with the entry's end_date, 1 with the coupon's use_end_date, and
            // any other value with empty text.
            when (position) {
                0 -> {
                    val takeEndTime = AppContextHolder.getAppResources()
                        .getString(CouponStrings.coupon_list_item_take_end_time)
                    text = String.format(takeEndTime, formatDate(item.end_date))
                }
                1 -> {
                    val useEndTime = AppContextHolder.getAppResources()
                        .getString(CouponStrings.coupon_list_item_use_end_time)
                    text =
                        String.format(useEndTime, formatDate(item.coupon.use_end_date))
                }
                else -> {
                    text = ""
                }
            }
            endTimeView.text = text
            // A new listener is set on each bind so clicks report the item currently shown in this
            // recycled row.
            itemView.setOnClickListener(ClickListenerAdapter(this, item))
        }

        /**
         * Parses with the full date-time pattern from resources and reformats with the date-only
         * one, using the device's default Locale for both.
         */
        fun formatDate(date: String): String {
            var date: String? = date
            var format: DateFormat = SimpleDateFormat(
                AppContextHolder.getAppResources()
                    .getString(CouponStrings.date_format_yyyy_mm_dd_hh_mm_ss),
                Locale.getDefault()
            )
            val parse: Date
            try {
                // DateFormat.parse reads only from the start of the text, so trailing characters
                // after a valid timestamp are ignored rather than rejected.
                parse = format.parse(date) as Date
                format = SimpleDateFormat(
                    AppContextHolder.getAppResources()
                        .getString(CouponStrings.date_format_yyyy_mm_dd), Locale.getDefault()
                )
                date = format.format(parse)
            } catch (e: ParseException) {
                // Unparsable dates are shown as they came.
            }
            // Not null here: date starts as the non-null argument and is only replaced with
            // formatted output.
            return date!!
        }
    }

    /**
     * Fallback for view types the adapter does not know; binds nothing.
     */
    class UnknownCouponViewHolder(view: View) : CouponViewHolder(view) {
        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, index: Int) {

        }

    }
}
