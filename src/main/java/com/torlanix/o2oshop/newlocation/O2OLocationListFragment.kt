package com.torlanix.o2oshop.newlocation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.startup.R
import com.google.android.gms.common.GoogleApiAvailability
import com.torlanix.data.model.newo2o.LocationListDataList
import geo.GeoPoint
import o2o.location.LocationListViewHolder
import o2o.location.LocationListViewModel
import ralrenia.ClickActionListener
import selectordialog.SelectorDialogFragment
import storelist.FragmentStoreClickListener

/**
 * The shop's stores (`LocationListViewModel`): nearest first when the device's location is known,
 * else all of them; "Choose city or area" narrows the list to a city, an area or the stores
 * overseas; "Near me" loads by location again. The stores whose name or address holds [keyword]
 * show; a row's tap opens the store's page.
 */
class O2OLocationListFragment : Fragment() {

    var keyword: String? = null

    internal val viewModel: LocationListViewModel by viewModels()

    private var stores: List<LocationListDataList> = emptyList()

    /** The store rows (`LocationListViewHolder.StoreItemViewHolder`) of [items]. */
    internal inner class StoreAdapter : RecyclerView.Adapter<LocationListViewHolder<LocationListDataList>>() {
        var items: List<LocationListDataList> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationListViewHolder<LocationListDataList> =
            LocationListViewHolder.StoreItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.o2o_location_list_item, parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: LocationListViewHolder<LocationListDataList>, position: Int) {
            val context = holder.itemView.context
            val mapFeature = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0
            holder.bind(context, items[position], FragmentStoreClickListener(this@O2OLocationListFragment), viewModel.locationLiveData.value, mapFeature)
        }
    }

    internal val adapter = StoreAdapter()

    /** Shows the stores whose name or address holds [keyword] (all without one). */
    private fun showStores() {
        val word = keyword
        adapter.items = if (word.isNullOrEmpty()) stores else stores.filter {
            it.name.orEmpty().contains(word, true) || it.address.orEmpty().contains(word, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val buttons = LinearLayout(context).apply {
            addView(Button(context).apply {
                setText(R.string.o2o_location_list_choose)
                setOnClickListener { chooseRegion() }
            })
            addView(Button(context).apply {
                setText(R.string.o2o_location_list_locate)
                setOnClickListener(ClickActionListener(this@O2OLocationListFragment))
            })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(buttons)
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@O2OLocationListFragment.adapter
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's repository takes the shop's id under the name pageNumber.
        viewModel.pageNumber = AppConfig.getShopId()
        viewModel.fetchShowerData()
        viewModel.storeListLiveData.observe(viewLifecycleOwner) { state ->
            state.storeList?.let {
                stores = it
                showStores()
            }
        }
        childFragmentManager.setFragmentResultListener(SelectorDialogFragment.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            onRegionChosen(result.getInt(SelectorDialogFragment.RESULT_INDEX))
        }
        if (isLocationEnabled()) requestLocation() else loadStores(null)
    }

    /** Whether the app may read the device's location and the device has it switched on. */
    fun isLocationEnabled(): Boolean {
        val context = context ?: return false
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return granted && LocationManagerCompat.isLocationEnabled(manager)
    }

    /** Loads all stores, nearest the device's last known location first. */
    fun requestLocation() {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val last = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        loadStores(last?.let { GeoPoint(it.latitude, it.longitude) })
    }

    /** Loads all the shop's stores, sorted by distance from [point] when it is given. */
    fun loadStores(point: GeoPoint?) {
        viewModel.regionId = 0
        viewModel.listType = 0
        viewModel.loadStoreListByLocation(true, point)
    }

    /** The choices of the region selector: all stores, each city, each area of a city, overseas. */
    private fun regions(): List<Pair<String, Pair<Int, Int>>> {
        val all = listOf(getString(R.string.o2o_location_list_all) to (0 to 0))
        val cities = viewModel.cityAreaList?.Data.orEmpty().flatMap { city ->
            listOf(city.CityName.orEmpty() to (1 to city.CityKey)) +
                city.AreaList.orEmpty().map { "${city.CityName.orEmpty()}/${it.AreaName}" to (2 to it.AreaKey) }
        }
        return all + cities + (getString(R.string.o2o_shop_other_countries) to (3 to 0))
    }

    private fun chooseRegion() {
        SelectorDialogFragment.newInstance(getString(R.string.o2o_location_list_choose), regions().map { it.first })
            .show(childFragmentManager, "region")
    }

    private fun onRegionChosen(index: Int) {
        val (listType, regionId) = regions()[index].second
        if (listType == 0) {
            if (isLocationEnabled()) requestLocation() else loadStores(null)
            return
        }
        viewModel.listType = listType
        viewModel.regionId = regionId
        viewModel.loadStoreListByLocation(true, viewModel.locationLiveData.value)
    }
}
