/*
 * Turns the tag list view model's changes into work on the fragment. One observer is made for each
 * value followed, and onChanged casts each incoming value by the kind it was made with. It then
 * shares a link, sets the title, logs the layout switch, scrolls, applies the layout, shows the
 * tags, toggles the progress bar or hands the products to the adapter. Kinds 6 and 7 share the
 * fragment's refreshing flag.
 */
package tagcategory

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import analytics.Analytics
import app.R
import app.numeric.ProductCardEntity
import com.torlanix.category.DisplayMode
import com.torlanix.category.tagcategory.TagCategoryFragment
import share.ShareInfo
import viewtype.RadioBannerMode

/**
 * The tag list screen's observer of its view model; [kind] tells which value it follows:
 * 0 the link to share, 1 the title, 2 the layout chosen, 3 the order, 4 the layout to apply,
 * 5 the server's tag names, 6 the first page loading, 7 the products.
 */
class TagCategoryObserver(private val fragment: TagCategoryFragment, private val kind: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null link shares nothing and logs nothing.
                val link = value as String? ?: return
                // Until the view model has a tag name, the title falls back to the fragment's own
                // tag keys, joined with no separator.
                val title = fragment.viewModel.tagName.value ?: fragment.tagKeys.joinToString("")
                ShareInfo.Builder().apply {
                    this.title = title
                    message = link
                }.build().show(fragment.activity)
                Analytics.getInstance().sendShareEvent(
                    fragment.getString(R.string.fa_share_button), null, title, fragment.getString(R.string.fa_tag_category), null, link
                )
            }
            1 -> fragment.activity?.findViewById<TextView>(R.id.actionbar_shop_text)?.text = value as String?
            2 -> {
                val label = if (value as RadioBannerMode? == RadioBannerMode.LIST) {
                    R.string.fa_sale_page_category_switch_mode_list
                } else {
                    R.string.fa_sale_page_category_switch_mode_grid
                }
                Analytics.getInstance().logGaEvent(fragment.getString(R.string.fa_tag_category), fragment.getString(label))
            }
            // A new order reads the list again from its first product.
            3 -> fragment.recyclerView.scrollToPosition(0)
            4 -> (value as DisplayMode?)?.let { fragment.setViewType(it) }
            // An empty list is ignored, so the tags shown last stay.
            5 -> (value as List<String>?)?.takeIf { it.isNotEmpty() }?.let { fragment.smartTagView.setCurrentLook(it) }
            // While the fragment's refreshing flag is set, the bar stays hidden even when the
            // first page is loading; kind 7 clears that flag.
            6 -> fragment.progressBar.visibility = if (value == true && !fragment.refreshing) View.VISIBLE else View.GONE
            7 -> {
                val list = value as PagedList<ProductCardEntity>
                fragment.adapter.submitList(list)
                fragment.refreshing = false
                fragment.swipeRefreshLayout.isRefreshing = false
                // An empty list shows the empty view; otherwise reset is called on it.
                if (list.isEmpty()) {
                    fragment.emptyView.visibility = View.VISIBLE
                } else {
                    fragment.emptyView.reset()
                }
            }
        }
    }
}
