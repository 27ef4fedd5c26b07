/*
 * Shows the stocks of the retail stores near a given store in a bottom sheet and lets the member
 * switch to one of them. The view model's stock, busy, error and switch LiveData are observed in
 * onCreateView, before onViewCreated starts the fetch. A tap starts a switch that carries the
 * opener's source. When the switch holder emits, the popup hands that source back as the fragment
 * result REQUEST on its parent manager and dismisses itself.
 */
package com.torlanix.px.selectstore.nearbystockspopup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.startup.R.string as StringRes2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ralrenia.ClickActionListener
import storage.StoreRepositoryProvider

/**
 * The stocks of the retail stores near the member's store, in a bottom sheet: the stores that
 * deliver home first ([NearbyRetailStoreStocksPopupViewModel]); a tap makes one the delivery store
 * and hands the opener the fragment result [REQUEST]. Its close button dismisses it
 * (ClickActionListener kind 28).
 */
class NearbyRetailStoreStocksPopup : BottomSheetDialogFragment() {
    val viewModel: NearbyRetailStoreStocksPopupViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val message = TextView(context)
        val stocks = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Reading value creates the lazy LiveData on first access; each new state clears the list
        // and redraws every row.
        viewModel.stocksHolder.value.observe(viewLifecycleOwner) { state ->
            stocks.removeAllViews()
            state.stocks.forEach { stock ->
                stocks.addView(TextView(context).apply {
                    // A stock with priority above 0 is labelled as one that delivers; e.g.
                    // priority 1 shows the delivers string with the store's name.
                    text = if (stock.priority > 0) getString(StringRes2.nearby_stocks_delivers, stock.name) else stock.name
                    setPadding(24, 24, 24, 24)
                    setOnClickListener {
                        // The stock id serves as the store code, in text, and as the store id; the
                        // source is the one newInstance stored in the arguments.
                        viewModel.switchStore(stock.stockId.toString(), stock.stockId, StoreRepositoryProvider.get(context), requireArguments().getInt(ARG_SOURCE))
                    }
                })
            }
        }
        viewModel.busyHolder.value.observe(viewLifecycleOwner) {
            message.setText(if (it.busy) StringRes2.nearby_stocks_busy else StringRes2.nearby_stocks_none)
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            Toast.makeText(context, StringRes2.nearby_stocks_switch_failed, Toast.LENGTH_SHORT).show()
        }
        viewModel.switchHolder.value.observe(viewLifecycleOwner) {
            // SelectRetailStoreFragment shows this popup on its child manager, which is this
            // popup's parent manager, and listens there for REQUEST to close the picker.
            parentFragmentManager.setFragmentResult(REQUEST, bundleOf(ARG_SOURCE to it.sourceCode))
            dismiss()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(24, 24, 24, 24)
            addView(TextView(context).apply { setText(StringRes2.nearby_stocks_title) })
            addView(message)
            addView(stocks)
            addView(Button(context).apply {
                setText(StringRes2.nearby_stocks_close)
                setOnClickListener(ClickActionListener(this@NearbyRetailStoreStocksPopup))
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val storeId = requireArguments().getInt(ARG_STORE_ID)
            // The same id is passed as the store and as the stock to look for; after recreation
            // the retained view model keeps its state, so no new fetch starts.
            viewModel.fetchStocks(storeId, storeId)
        }
    }

    companion object {
        const val REQUEST = "nearbyRetailStoreStocks"
        private const val ARG_STORE_ID = "storeId"
        private const val ARG_SOURCE = "source"

        /** The popup of the stores near [storeId], for the opener [source] (a RetailStoreSelection.SelectStoreSource value). */
        fun newInstance(storeId: Int, source: Int) = NearbyRetailStoreStocksPopup().apply {
            arguments = bundleOf(ARG_STORE_ID to storeId, ARG_SOURCE to source)
        }
    }
}
