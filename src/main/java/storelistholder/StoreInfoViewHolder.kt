/*
 * Fills a store row's name, address and phone views from a StoreInfo; the views are looked up once
 * per holder.
 */
package storelistholder

import android.view.View
import android.widget.TextView
import cartresources.R.id as ViewIds
import storelistdata.StoreInfo

/** A store's row (storelist_store_info): its name, address and phone. */
class StoreInfoViewHolder(view: View) : StoreListViewHolder(view) {
    private val name: TextView = view.findViewById(ViewIds.storelist_store_name)
    private val address: TextView = view.findViewById(ViewIds.storelist_store_address)
    private val phone: TextView = view.findViewById(ViewIds.storelist_store_phone)

    /**
     * All three texts are set on every bind, so a reused row shows nothing of its previous store.
     */
    override fun bind(storeInfo: StoreInfo) {
        name.text = storeInfo.name
        address.text = storeInfo.address
        phone.text = storeInfo.phone
    }
}
