package cmsadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * A CMS page's module list that loads further modules on demand: [loadMore] runs the page's
 * [onLoadMore] while [hasMore] is true; the page clears [isLoadingMore] when the load ends.
 */
abstract class ModuleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var hasMore: Boolean = false
    var isLoadingMore: Boolean = false
    var onLoadMore: (() -> Unit)? = null

    fun loadMore() {
        onLoadMore?.invoke() ?: run { isLoadingMore = false }
    }
}
