/*
 * Inflates the exchange-store layout into this LinearLayout and keeps references to its text
 * fields and to two Groups, one for the no-exchange state and one for the can-exchange state.
 */
package app.coupon2

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import coupon.entry.R

class ExchangeStoreView @JvmOverloads constructor(
    context: Context,
) : LinearLayout(context) {

    val title: TextView
    val storeName: TextView
    val address: TextView
    val tel: TextView
    val noExchangeGroup: Group
    val canExchangeGroup: Group

    init {
        // Inflation must come before the lookups, and every id below has to exist in this layout.
        inflate(context, R.layout.coupon_detail_exchange_store, this)
        title = findViewById(R.id.coupon_detail_exchange_store_store_title)
        storeName = findViewById(R.id.coupon_detail_exchange_store_store_name)
        address = findViewById(R.id.coupon_detail_exchange_store_address)
        tel = findViewById(R.id.coupon_detail_exchange_store_tel)

        noExchangeGroup = findViewById(R.id.coupon_detail_exchange_store_group_no_exchange)
        canExchangeGroup = findViewById(R.id.coupon_detail_exchange_store_group_can_exchange)
    }
}
