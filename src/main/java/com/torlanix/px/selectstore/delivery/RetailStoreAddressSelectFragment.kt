package com.torlanix.px.selectstore.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import retail.delivery.RemoveSuccessObserver
import retail.delivery.RetailStoreDeliveryViewModel
import retail.delivery.RetailStoreViewModelFactory
import retail.delivery.ToastMessageObserver
import storage.StoreRepositoryProvider

/** The member enters a delivery address; the stores that deliver to it are looked up. */
class RetailStoreAddressSelectFragment : Fragment() {
    lateinit var viewModel: RetailStoreDeliveryViewModel
    lateinit var addressEditText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        viewModel = ViewModelProvider(this, RetailStoreViewModelFactory(application, StoreRepositoryProvider(application)))
            .get(RetailStoreDeliveryViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(Layout2.retail_store_address_select, container, false)
        addressEditText = view.findViewById(IdRes2.retail_store_address_edit_text)
        addressEditText.setOnEditorActionListener { v, _, _ ->
            viewModel.fetchDeliveryStores(v.text.toString())
            true
        }
        viewModel.removeSuccess.observe(viewLifecycleOwner, RemoveSuccessObserver(this))
        viewModel.toastMessage.observe(viewLifecycleOwner, ToastMessageObserver(this))
        return view
    }
}
