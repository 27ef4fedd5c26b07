package tagcategory

import analytics.Analytics
import app.R
import app.navigator.createNavigator
import app.routes.RouteFactory
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.tagcategory.TagCategoryAdapter

/** A tap on a product of the tag list: the click is tracked, then the product's page opens. */
class TagCategoryItemClickListener(private val fragment: TagCategoryFragment) : TagCategoryAdapter.ItemClickListener {
    // The card's click handler passes the sale page id, its title and the row's position.
    override fun onItemClick(rowIndex: Int, salePageId: String, salePageSeq: Int) {
        val activity = fragment.activity ?: return
        Analytics.getInstance().trackClick(
            activity.getString(R.string.fa_tag_category), rowIndex, salePageId, null, salePageSeq, null
        )
        RouteFactory.createNavigator(rowIndex, null, false, null).navigate(activity, null)
    }
}
