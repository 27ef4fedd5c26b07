/*
 * RecyclerView adapter for favorite sale pages. Every row is inflated from one layout into a
 * TraceProductViewHolder. Row clicks reach mListener through an ItemClickReference, while swipes
 * reach it through FavoriteSwipeCallback. Attaching a row starts its social-marketing update and
 * detaching cancels it. The rows are whatever list is last assigned to items, and the adapter
 * itself sends no change notifications.
 */
package trace.salepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.favorite.model.FavoriteData
import app.startup.R.layout as Layout2

class FavoriteAdapter(
    val mListener: OnItemActionListener,
    private val viewModelOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?
) : RecyclerView.Adapter<FavoriteViewHolder>() {

    /**
     * Public and replaceable; callers assign a new list here, and binding and counting read it by
     * position.
     */
    var items: List<FavoriteData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView: View = inflater.inflate(
            Layout2.trace_salepage_list_item_v2_layout,
            parent,
            false
        )
        return TraceProductViewHolder(
            itemView,
            ItemClickReference(mListener),
            viewModelOwner,
            lifecycleOwner
        )
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        // Both branches give items.size, so an empty list reports 0 rows.
        return if (items.isNotEmpty()) items.size else 0
    }

    inner class FavoriteDiffCallback(
        val mNew: List<FavoriteData>,
        val mOld: List<FavoriteData>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return mOld.size
        }

        override fun getNewListSize(): Int {
            return mNew.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return mOld[oldItemPosition].salePageId ==
                mNew[newItemPosition].salePageId
        }

        /**
         * Contents are compared by salePageId alone, the same test as identity, so DiffUtil never
         * reports a change for a matched item even if its title or price differs.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return mOld[oldItemPosition].salePageId ==
                mNew[newItemPosition].salePageId
        }
    }

    override fun onViewAttachedToWindow(holder: FavoriteViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only TraceProductViewHolder rows get updates, and only when they hold both a
        // ViewModelStoreOwner and a LifecycleOwner.
        val traceHolder = holder as? TraceProductViewHolder
        if (traceHolder != null) {
            val storeOwner = traceHolder.viewModelStoreOwner
            val holderLifecycleOwner = traceHolder.lifecycleOwner
            if (storeOwner != null && holderLifecycleOwner != null) {
                traceHolder.productCardView.updateSocialMarketingInfo(
                    storeOwner,
                    holderLifecycleOwner,
                    traceHolder.salePageId
                )
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: FavoriteViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val traceHolder = holder as? TraceProductViewHolder
        if (traceHolder != null) {
            // Stops the update when a row leaves the screen; it is started again on the next
            // attach.
            traceHolder.productCardView.socialMarketingUpdater.cancel()
        }
    }

    /**
     * Receives row clicks with the item and its position, and swipes with the holder and
     * direction.
     */
    interface OnItemActionListener {
        fun onItemClick(item: FavoriteData, position: Int)
        fun onItemSwiped(holder: RecyclerView.ViewHolder?, direction: Int)
    }
}
