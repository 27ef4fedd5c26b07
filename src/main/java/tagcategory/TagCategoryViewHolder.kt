package tagcategory

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.category.tagcategory.TagCategoryAdapter

/** A product card of the tag list; [salePageId] is the product bound last, for the card's view model. */
class TagCategoryViewHolder(
    itemView: View,
    val listener: TagCategoryAdapter.ItemClickListener?,
    val viewModelOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(itemView) {
    var salePageId: Int = 0
}
