/*
 * Shows the view model's retail store list in a RecyclerView. An observer registered in init
 * replaces the backing list and redraws every row whenever getRetailStoreItems emits. Each bound
 * row gets its own click listener that holds this adapter and the row position.
 */
package selectarea.ui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.poller.CouponRepository
import app.startup.R.layout as Layout2
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import listeners.RetailStoreItemClickListener

internal class RetailStoreAdapter(lifecycleOwner: LifecycleOwner, viewModel: SelectAreaViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var stores: List<RetailStoreWrapper> = ArrayList()

    val viewModel: SelectAreaViewModel = viewModel

    init {
        viewModel.getRetailStoreItems().observe(lifecycleOwner, Observer { items ->
            stores = items
            // The new list comes with no diff, so every row is rebound.
            notifyDataSetChanged()
        })
    }

    override fun getItemCount(): Int = stores.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val store = stores[position]
        // This cast holds because onCreateViewHolder only returns RetailStoreViewHolder.
        val viewHolder = holder as RetailStoreViewHolder
        with(viewHolder) {
            // For example, namePrefix "A" and name "B" display as "A/B".
            nameView.text = "${store.namePrefix}/${store.name}"
            addressView.text = store.address
            // The position is captured at bind time; since each list change rebinds all rows, it
            // stays in step with stores.
            itemView.setOnClickListener(RetailStoreItemClickListener(this@RetailStoreAdapter, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = CouponRepository.getLayoutInflater(parent.context)
        val view = inflater.inflate(Layout2.select_area_retail_store_list_item, parent, false)
        return RetailStoreViewHolder(view)
    }
}
