package com.torlanix.o2oshop.newlocation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.contextaction.NavigatorImpl
import app.webapi.WebApiClient
import com.torlanix.data.model.newo2o.Location
import com.torlanix.ui.TextRowAdapter
import geo.GeoPoint
import kotlinx.coroutines.launch
import logging.CrashLogger

/**
 * The shop's stores, nearest first when the device's location is known, narrowed to those whose
 * name or address holds [keyword]; a tap opens the store's page.
 */
class O2OLocationListFragment : Fragment() {

    var keyword: String? = null

    /** The store rows: name and address, with the distance when known; a tap opens the store. */
    val adapter = TextRowAdapter<Location> { row, store ->
        row.text = listOfNotNull(store.Name, store.Address, store.Distance?.let { "$it km" }).joinToString("\n")
        row.setOnClickListener {
            NavigatorImpl.forName("com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment").apply {
                arguments = Bundle().apply { putInt("locationId", store.LocationId) }
            }.navigate(activity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@O2OLocationListFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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

    /** Loads the stores nearest the device's last known location (all stores when there is none). */
    fun requestLocation() {
        val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val last = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        loadStores(last?.let { GeoPoint(it.latitude, it.longitude) })
    }

    /** Loads the shop's stores, sorted by distance from [point] when it is given. */
    fun loadStores(point: GeoPoint?) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val stores = WebApiClient.getShopLocationList(AppConfig.getShopId(), point?.latitude, point?.longitude).Data.orEmpty()
                val word = keyword
                adapter.items = if (word.isNullOrEmpty()) stores else stores.filter {
                    it.Name.orEmpty().contains(word, true) || it.Address.orEmpty().contains(word, true)
                }
            } catch (e: Exception) {
                CrashLogger.log(e)
            }
        }
    }
}
