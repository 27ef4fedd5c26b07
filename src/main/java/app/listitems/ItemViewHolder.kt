/*
 * Groups the RecyclerView holders for the listing into one sealed hierarchy, each subclass typed
 * to its own data: layout templates, product cards or sale pages. The image and sale page holders
 * attach their click listeners in init, passing themselves, so clicks can reach the holder's bound
 * item or product. The count holder only caches its title view. Views are looked up once per
 * holder through the shared id resources.
 */
package app.listitems

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.numeric.ProductCardEntity
import app.salepage.SalePage as SalePage2
import app.startup.R.id as IdRes2
import app.tracking.SalePageCodeTracker
import com.torlanix.data.model.layout.LayoutTemplateData
import ui.listener.ClickHandler
import unnamed.MultiClickListener

sealed class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    class ImageViewHolder(itemView: View) :
        ItemViewHolder<LayoutTemplateData>(itemView) {

        var item: ListItem<LayoutTemplateData>? = null
        private val picture = itemView.findViewById<ImageView>(IdRes2.pic)

        init {
            // Sets the tracker's global flag each time an image holder is created, before its
            // click handler is attached.
            SalePageCodeTracker.enabled = true
            itemView.setOnClickListener(ClickHandler(itemView, this))
        }
    }

    class SalePageViewHolder(
        itemView: View,
        val listener: ItemClickListener?,
        val viewModelOwner: ViewModelStoreOwner,
        val lifecycleOwner: LifecycleOwner
    ) : ItemViewHolder<ProductCardEntity>(itemView) {

        /**
         * Must be assigned during binding before any read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var product: ProductCardEntity

        init {
            itemView.setOnClickListener(MultiClickListener(this))
        }
    }

    class CountViewHolder(itemView: View) : ItemViewHolder<SalePage2>(itemView) {
        var countTitle: TextView = itemView.findViewById(IdRes2.salepage_list_count_title)
    }
}
