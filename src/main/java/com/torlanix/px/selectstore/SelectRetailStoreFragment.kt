package com.torlanix.px.selectstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import storage.StoreRepositoryProvider

/**
 * The retail store picker: opened with whether the cart is in retail store pickup mode
 * ([ARG_RETAIL_STORE_PICKUP]) and where it was opened from ([ARG_SOURCE]); it shows the store chosen.
 */
class SelectRetailStoreFragment : Fragment() {
    val isRetailStorePickup: Boolean get() = arguments?.getBoolean(ARG_RETAIL_STORE_PICKUP) ?: false
    val source: Int get() = arguments?.getInt(ARG_SOURCE) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = StoreRepositoryProvider.get(context).getName() }

    /** Whether the picker chooses the store that delivers or the one the member picks up at. */
    enum class Mode {
        Delivery, RetailStorePickup;

        companion object {
            fun defaultMode() = Delivery
        }
    }

    /** The picker's route, by its route key. */
    object Destination {
        fun create(): RouteMeta = NyRouter.build(KEY)
    }

    companion object {
        const val KEY = "com.torlanix.base.router.args.SelectRetailStoreFragment"
        const val ARG_RETAIL_STORE_PICKUP = "isRetailStorePickup"
        const val ARG_SOURCE = "source"
    }
}
