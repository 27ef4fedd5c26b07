package shoppingcart.promotion.item

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.search.SearchPageFragment
import app.cms.productcard.LoadCardsDetailFunction
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import sidebar.SideBarAdapter
import sidebarmodel.SideBarItem
import trace.salepage.TraceProductViewHolder
import app.favorite.model.FavoriteData

/**
 * The click listener of several rows, by kind: an expandable side-bar row runs the click its
 * holder prepared (holder.clickListener); a content or badge side-bar row opens its page; a
 * section of the side bar's frequently used block carries out its action; a favourite's card
 * reports its item and position to the list; the search page's hamburger opens the navigation page,
 * as the drawer pages' hamburger does.
 */
class SectionClickListener private constructor(private val kind: Int, private val target: Any, private val arg: Any?) : View.OnClickListener {

    constructor(holder: SideBarAdapter.ExpandableViewHolder, @Suppress("UNUSED_PARAMETER") items: List<SideBarItem>) : this(0, holder, null)

    constructor(holder: SideBarAdapter.ContentViewHolder, view: View) : this(1, holder, view)

    constructor(holder: SideBarAdapter.BadgeItemViewHolder, view: View) : this(2, holder, view)

    constructor(view: FrequentlyUsedView, wrapper: CustomUISectionWrapper) : this(3, view, wrapper)

    constructor(holder: TraceProductViewHolder, item: FavoriteData) : this(4, holder, item)

    constructor(fragment: SearchPageFragment, toolbar: Toolbar) : this(5, fragment, toolbar)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as SideBarAdapter.ExpandableViewHolder).clickListener?.onClick(v)
            1 -> (target as SideBarAdapter.ContentViewHolder).let { LoadCardsDetailFunction(it, it.navigation, arg as View).onClick(v) }
            2 -> (target as SideBarAdapter.BadgeItemViewHolder).let { LoadCardsDetailFunction(it, it.navigation, arg as View).onClick(v) }
            3 -> FrequentlyUsedView.onSidebarItemClick(target as FrequentlyUsedView, arg as CustomUISectionWrapper, v)
            4 -> (target as TraceProductViewHolder).let { it.onItemClick(arg as FavoriteData, it.bindingAdapterPosition) }
            5 -> ((target as SearchPageFragment).activity as? NyBaseDrawerActivity)?.hideKeyboardAndRoute()
        }
    }
}
