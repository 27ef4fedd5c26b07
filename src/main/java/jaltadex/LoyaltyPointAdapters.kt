/*
 * Builds the loyalty-point list rows in code. LoyaltyPointRowHolder stacks TextViews vertically;
 * TransactionAdapter fills four lines per movement and ValidPointAdapter two lines per batch of
 * points. Each bind reaches a line by its index in the stack.
 */
package jaltadex

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.date.DateFormatter
import app.poller.formatPointText
import app.startup.R
import com.torlanix.data.model.brivanor.LoyaltyPointInfo

/** A row of two or more lines of text, built in code. */
class LoyaltyPointRowHolder(parent: ViewGroup, lines: Int) : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
    orientation = LinearLayout.VERTICAL
    setPadding(48, 24, 48, 24)
    repeat(lines) { addView(TextView(parent.context)) }
}) {
    // The index must be below the line count the holder was built with; otherwise getChildAt gives
    // null and the cast throws.
    fun line(index: Int): TextView = (itemView as LinearLayout).getChildAt(index) as TextView
}

/** The point movements: date and kind, what for and where, the points, and the order to open; the footer row ends the list. */
class TransactionAdapter : RecyclerView.Adapter<LoyaltyPointRowHolder>() {
    var items: List<TransactionInfoWrapper> = emptyList()
    var orderIdListener: LoyaltyPointView.OrderIdListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LoyaltyPointRowHolder(parent, 4)

    override fun onBindViewHolder(holder: LoyaltyPointRowHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // The footer shows only the end-of-list text and clears the click listener, since a reused
        // holder may still carry a previous movement's listener.
        if (item.code == "footer") {
            holder.line(0).text = context.getString(R.string.member_loyalty_point_list_end)
            (1..3).forEach { holder.line(it).visibility = View.GONE }
            holder.itemView.setOnClickListener(null)
            return
        }
        (1..3).forEach { holder.line(it).visibility = View.VISIBLE }
        holder.line(0).text = "${DateFormatter(item.date.timeLong)} ${item.displayForOccurType.orEmpty()}"
        holder.line(1).text = listOfNotNull(item.description, item.displayForOccurInfo).joinToString(" · ")
        // Only positive points get a "+" prefix, so 50 shows as "+50"; zero and negative points
        // get nothing added.
        holder.line(2).text = (if (item.points.signum() > 0) "+" else "") + item.points.formatPointText()
        val orderId = item.displayForOrderId
        holder.line(3).text = orderId?.let { context.getString(R.string.member_loyalty_point_order, it) }.orEmpty()
        // Rows without an order id get a null listener, which replaces any listener the reused
        // holder had; a tap hands the id to whatever orderIdListener is set at tap time.
        holder.itemView.setOnClickListener(orderId?.let { View.OnClickListener { orderIdListener?.onOrderIdSelected(orderId) } })
    }
}

/** The valid points by the date they expire. */
class ValidPointAdapter : RecyclerView.Adapter<LoyaltyPointRowHolder>() {
    var items: List<LoyaltyPointInfo> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LoyaltyPointRowHolder(parent, 2)

    override fun onBindViewHolder(holder: LoyaltyPointRowHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        holder.line(0).text = item.point.formatPointText()
        val date = item.expireDate
        // A null expiry date means points with no expiry, a date in the year 9999 or later in UTC
        // counts as permanent, and any other date is printed.
        holder.line(1).text = when {
            date == null -> context.getString(R.string.member_loyalty_point_no_expire_point)
            DateHelper.isPermanent(date) -> context.getString(R.string.member_loyalty_point_permanent_validity)
            else -> context.getString(R.string.member_loyalty_point_expire_date, DateFormatter(date.timeLong).toString())
        }
    }
}
