package subcategory

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.torlanix.base.views.custom.ScrimView
import pxcategory.PxCategory

/**
 * The sub-category panel under the tabs: a row shown when the tab has more than one sub-category,
 * which expands into [listView]. While expanded, the PX brand dims the content from [offsetY] down
 * with [scrimView]; a tap on the scrim closes the panel.
 */
class SubCategoryController(
    private val container: LinearLayout,
    private val scrimView: ScrimView,
    val listView: SubCategoryListView,
    private val offsetY: Int,
    private val withScrim: Boolean
) {
    /** Told whether the sub-category row shows, each time the sub-categories change. */
    var expandListener: ((Boolean) -> Unit)? = null

    val isExpanded: Boolean
        get() = listView.visibility == View.VISIBLE

    init {
        container.addView(listView)
        container.setOnClickListener { if (isExpanded) collapse() else expand() }
        scrimView.setOnClickListener { collapse() }
        collapse()
    }

    fun bind(subCategories: LiveData<List<PxCategory>>, owner: LifecycleOwner) {
        subCategories.observe(owner) { list ->
            listView.setCategories(list)
            val rowShown = list.size > 1
            container.visibility = if (rowShown) View.VISIBLE else View.GONE
            collapse()
            expandListener?.invoke(rowShown)
        }
    }

    fun expand() {
        listView.visibility = View.VISIBLE
        if (withScrim) {
            scrimView.translationY = offsetY.toFloat()
            scrimView.visibility = View.VISIBLE
        }
    }

    fun collapse() {
        listView.visibility = View.GONE
        scrimView.visibility = View.GONE
    }
}
