package com.torlanix.px.selectstore

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.startup.R.id as IdRes2
import app.startup.R.string as StringRes2
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.px.selectstore.selectarea.SelectAreaFragment
import shipping.ShippingType
import storage.StoreRepositoryProvider

/**
 * The retail store picker: opened with whether the cart is in retail store pickup mode
 * ([ARG_RETAIL_STORE_PICKUP]) and where it was opened from ([ARG_SOURCE]). It shows the store
 * chosen, and under it the way to choose one: the stores that deliver to an address
 * ([RetailStoreAddressSelectFragment]) or the pickup stores of a city's area ([SelectAreaFragment]);
 * the stocks of the stores near the chosen one ([NearbyRetailStoreStocksPopup]) may switch it. A
 * store chosen is kept ([StoreRepositoryProvider]) and the picker closes with RESULT_OK.
 */
class SelectRetailStoreFragment : Fragment() {
    val isRetailStorePickup: Boolean get() = arguments?.getBoolean(ARG_RETAIL_STORE_PICKUP) ?: false
    val source: Int get() = arguments?.getInt(ARG_SOURCE) ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val stores = StoreRepositoryProvider.get(context)
        val modes = LinearLayout(context).apply {
            addView(Button(context).apply { setText(ShippingType.RetailStoreDelivery.id); setOnClickListener { show(Mode.Delivery) } })
            addView(Button(context).apply { setText(ShippingType.RetailStorePickup.id); setOnClickListener { show(Mode.RetailStorePickup) } })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = stores.getName()?.let { getString(StringRes2.select_retail_store_current, it) } ?: getString(StringRes2.select_retail_store_none)
                setPadding(24, 24, 24, 24)
            })
            if (stores.storeId != 0) addView(Button(context).apply {
                setText(StringRes2.select_retail_store_nearby_stocks)
                setOnClickListener { NearbyRetailStoreStocksPopup.newInstance(stores.storeId, source).show(childFragmentManager, NearbyRetailStoreStocksPopup.REQUEST) }
            })
            addView(modes)
            addView(FrameLayout(context).apply { id = IdRes2.select_retail_store_content })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childFragmentManager.setFragmentResultListener(SelectAreaFragment.REQUEST, viewLifecycleOwner) { _, result ->
            StoreRepositoryProvider.get(requireContext()).apply {
                shippingType = ShippingType.RetailStorePickup.name
                storeId = result.getInt("storeId")
                setName(result.getString("storeName").orEmpty())
                setSelected(true)
            }
            chosen()
        }
        childFragmentManager.setFragmentResultListener(NearbyRetailStoreStocksPopup.REQUEST, viewLifecycleOwner) { _, _ -> chosen() }
        if (savedInstanceState == null) show(if (isRetailStorePickup) Mode.RetailStorePickup else Mode.Delivery)
        else (childFragmentManager.findFragmentById(IdRes2.select_retail_store_content) as? RetailStoreAddressSelectFragment)?.viewModel?.addressResult?.observe(viewLifecycleOwner) {
            if (it.storeId != null && it.storeId != 0) chosen()
        }
    }

    /** Shows the way to choose a store of [mode]. */
    fun show(mode: Mode) {
        val page = if (mode == Mode.RetailStorePickup) SelectAreaFragment() else RetailStoreAddressSelectFragment()
        childFragmentManager.beginTransaction().replace(IdRes2.select_retail_store_content, page).commitNow()
        // ConfirmAddressCoroutine keeps a store that delivers to the confirmed address.
        (page as? RetailStoreAddressSelectFragment)?.viewModel?.addressResult?.observe(viewLifecycleOwner) {
            if (it.storeId != null && it.storeId != 0) chosen()
        }
    }

    private fun chosen() {
        activity?.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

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
