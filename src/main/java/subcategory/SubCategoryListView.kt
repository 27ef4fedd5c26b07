package subcategory

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import pxcategory.PxCategory

/** The sub-categories of the selected tab, one row each; a tapped row goes to [itemClickListener]. */
class SubCategoryListView(context: Context) : LinearLayout(context) {
    var itemClickListener: ((PxCategory) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setCategories(categories: List<PxCategory>) {
        removeAllViews()
        for (category in categories) {
            addView(TextView(context).apply {
                text = category.name
                setOnClickListener { itemClickListener?.invoke(category) }
            })
        }
    }
}
