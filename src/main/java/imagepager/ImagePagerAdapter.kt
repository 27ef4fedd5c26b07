/*
 * Feeds a ViewPager one page per URL: each page gets a new ImageView from the subclass, which is
 * loaded with its URL and added to the container, and it is removed when the pager drops that
 * page.
 */
package imagepager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.poller.ImageLoader

/** A pager of pictures, one page a URL of [strings]; the subclass makes each page's ImageView. */
abstract class ImagePagerAdapter(@JvmField protected val context: Context, private val strings: List<String>) : PagerAdapter() {
    abstract fun createImageView(): ImageView

    override fun getCount(): Int = strings.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        createImageView().also {
            ImageLoader.with(context).load(strings[position], it)
            container.addView(it)
        }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * instantiateItem returns the view itself as the page object, so identity comparison matches
     * them.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
