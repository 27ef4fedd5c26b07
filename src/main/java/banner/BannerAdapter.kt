package banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.poller.ImageLoader

/**
 * An endless pager of banner pictures: page p shows picture p modulo their count, and a tap on it
 * tells [onItemClickListener] that picture's index. The subclass makes each page's view.
 */
abstract class BannerAdapter(@JvmField protected val context: Context, @JvmField protected val urls: List<String>) : PagerAdapter() {
    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    @JvmField
    var onItemClickListener: OnItemClickListener? = null

    abstract fun createImageView(): ImageView

    /** The number of pictures; the pager itself counts many rounds of them. */
    fun realCount(): Int = urls.size

    override fun getCount(): Int = if (urls.size > 1) urls.size * ROUNDS else urls.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val index = position % urls.size
        return createImageView().also {
            it.setOnClickListener { onItemClickListener?.onItemClick(index) }
            ImageLoader.with(context).load(urls[index], it)
            container.addView(it)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    companion object {
        const val ROUNDS = 1000
    }
}
