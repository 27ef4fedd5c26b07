package com.torlanix.o2oshop.dotNet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import android.widget.Button
import app.startup.R
import com.torlanix.data.model.newo2o.LocationListDataList
import ralrenia.ClickActionListener

/**
 * One store of the shop (the list row's "o2oStore", or [ARG_LOCATION_ID]): its name, address and phone,
 * as the server gives them; "Map" shows it on the map (ClickActionListener kind 10).
 */
class O2OStoreDetailFragment : Fragment() {

    val locationId: Int
        get() = arguments?.getParcelable<LocationListDataList>(ARG_STORE)?.locationId ?: arguments?.getInt(ARG_LOCATION_ID) ?: 0

    /** The store as last loaded; null until then. */
    var locationDetail: LocationListDataList? = null

    /** The store to show on the map: the loaded one. */
    val locationData: LocationListDataList?
        get() = locationDetail

    private lateinit var nameView: TextView
    private lateinit var addressView: TextView
    private lateinit var phoneView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        nameView = TextView(context)
        addressView = TextView(context)
        phoneView = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameView)
            addView(addressView)
            addView(phoneView)
            addView(Button(context).apply {
                setText(R.string.o2o_location_detail_map)
                setOnClickListener(ClickActionListener(this@O2OStoreDetailFragment))
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchLocationDetail(true, locationId, this)
    }

    /** Loads the store [locationId] again, after a failed load. */
    fun getDataFromRemote(locationId: Int) {
        viewLifecycleOwner.lifecycleScope.launchLocationDetailRetry(false, locationId, this)
    }

    fun showLocationDetail() {
        val store = locationDetail ?: return
        nameView.text = store.name
        addressView.text = store.address
        phoneView.text = when {
            store.tel.isEmpty() -> store.mobile
            store.telPrepend.isEmpty() -> store.tel
            else -> "(${store.telPrepend})${store.tel}"
        }
    }

    companion object {
        const val ARG_LOCATION_ID = "locationId"
        const val ARG_STORE = "o2oStore"
    }
}
