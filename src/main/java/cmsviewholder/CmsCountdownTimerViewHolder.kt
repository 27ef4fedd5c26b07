package cmsviewholder

import android.view.View
import android.widget.TextView
import app.cms.productcard.CmsProductViewHolderBase
import app.startup.R
import cmsdata.CmsCountdownItem
import java.util.Locale

/**
 * A countdown module of a CMS page (type 10): its title and the time left until its end, as
 * hours:minutes:seconds; 00:00:00 once ended. While the row is shown, the page's timer counts it on
 * each second (CmsViewImpl.timerRunnable).
 */
class CmsCountdownTimerViewHolder(itemView: View) : CmsProductViewHolderBase(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.cms_countdown_title)
    private val timeView: TextView = itemView.findViewById(R.id.cms_countdown_time)
    private var endTimeMillis: Long = 0

    /** Whether the page's timer counts this row on (set once the row is shown). */
    var isTicking = false
        private set

    override fun bind(cmsData: Any) {
        val item = cmsData as CmsCountdownItem
        titleView.text = item.title
        endTimeMillis = item.endTimeMillis
        refreshTimer(System.currentTimeMillis(), isTicking)
    }

    /** Shows the time left at [now]; with [keepTicking] the page's timer refreshes it again each second. */
    fun refreshTimer(now: Long, keepTicking: Boolean) {
        isTicking = keepTicking
        val left = ((endTimeMillis - now) / 1000).coerceAtLeast(0)
        timeView.text = String.format(Locale.ROOT, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
    }
}
