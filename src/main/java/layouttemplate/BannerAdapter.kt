package layouttemplate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Head banners of a sale-page layout; each row holds one [BannerItem]. */
class BannerAdapter {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: BannerItem? = null
    }
}

/** A head banner: its picture's data and the id it is tracked by. */
class BannerItem(val data: BannerData, private val id: Long) {
    fun itemId(): Long = id
}

/** What a head banner shows and opens. */
data class BannerData(val title: String?, val link: String?)
