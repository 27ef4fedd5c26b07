package com.torlanix.o2oshop.dotNet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.torlanix.data.model.newo2o.Location

/** One store of the shop ([ARG_LOCATION_ID]): its name, address and city, as the server gives them. */
class O2OStoreDetailFragment : Fragment() {

    val locationId: Int
        get() = arguments?.getInt(ARG_LOCATION_ID) ?: 0

    /** The store as last loaded; null until then. */
    var locationDetail: Location? = null

    /** The store to show on the map: the loaded one. */
    val locationData: Location?
        get() = locationDetail

    private lateinit var nameView: TextView
    private lateinit var addressView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        nameView = TextView(context)
        addressView = TextView(context)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameView)
            addView(addressView)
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
        nameView.text = store.Name
        addressView.text = store.Address
    }

    companion object {
        const val ARG_LOCATION_ID = "locationId"
    }
}
