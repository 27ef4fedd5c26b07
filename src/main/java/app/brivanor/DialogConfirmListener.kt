/*
 * Confirm-button listener shared by the member fragment, a promotion basket layout and a store
 * location list. Each public constructor pairs a type code with its matching target, so the cast
 * in onClick always fits the stored target. The boolean decides whether the confirm click does
 * anything; when it is false, the click has no effect.
 */
package app.brivanor

import android.content.DialogInterface
import app.startup.AppContextHolder
import app.navigation.ProductBrandNavigator
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout
import com.torlanix.o2oshop.dotNet.CustomMapFragment
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment

class DialogConfirmListener private constructor(
    private val type: Int,
    private val shouldRunOnConfirm: Boolean,
    private val target: Any,
) : DialogInterface.OnClickListener {

    constructor(shouldCallBrivaNorFragmentOnConfirm: Boolean, fragment: BrivaNorFragmentV3) :
        this(TYPE_MEMBER_ZONE, shouldCallBrivaNorFragmentOnConfirm, fragment)

    constructor(refreshBasketData: Boolean, layout: PromotionBasketLayout) :
        this(TYPE_PROMOTION_BASKET, refreshBasketData, layout)

    constructor(removeSelectedShop: Boolean, fragment: O2OLocationListFragment) :
        this(TYPE_O2O_LOCATION_LIST, removeSelectedShop, fragment)

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (type) {
            TYPE_MEMBER_ZONE -> {
                val fragment = target as BrivaNorFragmentV3
                if (shouldRunOnConfirm) {
                    // Stores the fragment's context in the app-wide holder; Fragment.context is
                    // nullable, so this is null when the fragment is detached.
                    AppContextHolder.setContext(fragment.context)
                }
            }

            TYPE_PROMOTION_BASKET -> {
                val promotionBasketLayout = target as PromotionBasketLayout
                if (shouldRunOnConfirm) {
                    promotionBasketLayout.refresh()
                }
            }

            else -> {
                // Only type 2 reaches this branch. It opens the store map with the adapter's
                // current items in shop-list map mode.
                val fragment = target as O2OLocationListFragment
                if (shouldRunOnConfirm) {
                    ProductBrandNavigator.openStoreMap(fragment.activity, fragment.adapter.items, CustomMapFragment.MapType.SHOP_TYPE_LIST.description)
                }
            }
        }
    }

    companion object {
        private const val TYPE_MEMBER_ZONE = 0
        private const val TYPE_PROMOTION_BASKET = 1
        private const val TYPE_O2O_LOCATION_LIST = 2
    }
}
