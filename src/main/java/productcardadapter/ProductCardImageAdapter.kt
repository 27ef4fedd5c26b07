/*
 * Supplies the pages of a ViewPager: each page is a new ImageView that fills the pager and loads
 * its item's URL, and that view is the key isViewFromObject and destroyItem work with.
 */
package productcardadapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.poller.ImageLoader
import imagepager.ImageItem

/** The pages of a product card's image pager; a tap on any page goes to [listener]. */
class ProductCardImageAdapter : PagerAdapter() {
    /**
     * The adapter does not watch this list; after changing it, call notifyDataSetChanged so every
     * page is rebuilt.
     */
    val items: MutableList<ImageItem> = mutableListOf()
    var listener: View.OnClickListener? = null

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val imageView = ImageView(container.context)
        imageView.scaleType = item.scaleType
        // The listener is read at tap time, so one set after the pages exist still applies; while
        // it is null, taps do nothing.
        imageView.setOnClickListener { listener?.onClick(it) }
        ImageLoader.with(container.context).load(item.url, imageView)
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /** Pages are rebuilt whenever the items change. */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
