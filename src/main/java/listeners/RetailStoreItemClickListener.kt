package listeners

import android.view.View
import selectarea.ui.RetailStoreAdapter

/** A pickup store row: a tap chooses the store at [position]. */
internal class RetailStoreItemClickListener(private val adapter: RetailStoreAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.viewModel.selectedStore.value = adapter.viewModel.getRetailStoreItems().value[position]
    }
}
