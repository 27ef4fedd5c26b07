package com.torlanix.px.selectstore.delivery

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.PermissionHelper
import model.DeliveryStoreInfo
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import retail.delivery.AddressSelectPermissionCallback
import retail.delivery.RemoveSuccessObserver
import retail.delivery.RetailStoreDeliveryViewModel
import retail.delivery.RetailStoreViewModelFactory
import retail.delivery.ToastMessageObserver
import storage.StoreRepositoryProvider

/**
 * The member enters a delivery address; the stores that deliver to it are listed, and a tap makes
 * one the delivery store. It asks for the location first; refused, the address is typed by hand
 * (`AddressSelectPermissionCallback`).
 */
class RetailStoreAddressSelectFragment : Fragment() {
    lateinit var viewModel: RetailStoreDeliveryViewModel
    lateinit var addressEditText: EditText
    lateinit var rootView: View
    private lateinit var storeList: LinearLayout

    /** Whether a permanent refusal still shows the snackbar that leads to the app's settings. */
    var shouldShowPermissionSnackbar = true
    var permissionSnackbar: Snackbar? = null

    private lateinit var permissionHelper: PermissionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        viewModel = ViewModelProvider(this, RetailStoreViewModelFactory(application, StoreRepositoryProvider(application)))
            .get(RetailStoreDeliveryViewModel::class.java)
        permissionHelper = PermissionHelper(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), AddressSelectPermissionCallback(this)) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(Layout2.retail_store_address_select, container, false)
        rootView = view
        addressEditText = view.findViewById(IdRes2.retail_store_address_edit_text)
        storeList = view.findViewById(IdRes2.retail_store_address_store_list)
        addressEditText.setOnEditorActionListener { v, _, _ ->
            viewModel.fetchDeliveryStores(v.text.toString())
            true
        }
        view.findViewById<View>(IdRes2.retail_store_address_search).setOnClickListener {
            viewModel.fetchDeliveryStores(addressEditText.text.toString())
        }
        viewModel.removeSuccess.observe(viewLifecycleOwner, RemoveSuccessObserver(this))
        viewModel.toastMessage.observe(viewLifecycleOwner, ToastMessageObserver(this))
        viewModel.storeListState.observe(viewLifecycleOwner) { showStores(it.stores) }
        // the stores found when the member's store is not among them: one of them is chosen
        viewModel.storeListError.observe(viewLifecycleOwner) { showStores(it.stores) }
        return view
    }

    private fun showStores(stores: List<DeliveryStoreInfo>) {
        storeList.removeAllViews()
        stores.forEach { store ->
            storeList.addView(TextView(requireContext()).apply {
                text = listOfNotNull(store.name, store.address).joinToString("\n")
                setPadding(24, 24, 24, 24)
                setOnClickListener { viewModel.switchDeliveryStore(store.name.orEmpty(), store.id) }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        permissionHelper.request()
    }

    /** Without the location, the member types the address: the field takes the focus. */
    fun setLocationManuallyEnable() {
        addressEditText.isEnabled = true
        addressEditText.requestFocus()
    }

    override fun onDestroyView() {
        permissionSnackbar?.dismiss()
        super.onDestroyView()
    }
}
