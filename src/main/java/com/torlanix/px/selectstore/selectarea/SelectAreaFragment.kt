/*
 * Builds the store picker page in code: two mode buttons, an option list and a store list, all
 * stacked vertically. onViewCreated starts the city and area fetch. Each time the city and area
 * items change, the options are rebuilt for the current mode. In City mode, picking a city saves
 * its key and switches to Area mode. In Area mode, picking an area fetches that area's stores, and
 * each store set in viewModel.selectedStore is posted as a fragment result. The fields mode,
 * cityKey and options are what selectMode reads and rebuilds. They must exist (onCreateView)
 * before any items arrive.
 */
package com.torlanix.px.selectstore.selectarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.selectstore.selectarea.SelectAreaState.SelectAreaMode
import kotlinx.coroutines.launch
import selectarea.ui.RetailStoreAdapter
import selectarea.ui.SelectAreaClickListener
import selectarea.ui.SelectAreaViewModel
import selectarea.ui.fetchCityAreaListCoroutine
import selectarea.ui.fetchRetailStoreListByAreaCoroutine
import app.startup.R.string as StringRes2

/** What the select-area page shows: the city list or the chosen city's areas. */
object SelectAreaState {
    enum class SelectAreaMode { City, Area }
}

/**
 * PX select area: the shop's cities, then a city's areas, then the area's pickup stores; the store
 * chosen is handed back as the fragment result [REQUEST] (store id and name).
 */
class SelectAreaFragment : Fragment() {
    /**
     * Scoped to this fragment by viewModels(), so the adapter and the fragment share this one
     * instance and its store list and selected store.
     */
    internal val viewModel: SelectAreaViewModel by viewModels()
    /**
     * Kept so that a new emission of the city and area items rebuilds the list the user is looking
     * at, not always the city list.
     */
    var mode = SelectAreaMode.City
        private set
    /**
     * 0 until a city is tapped; in Area mode a key with no matching city gives no options, since
     * firstOrNull yields null and orEmpty an empty list.
     */
    var cityKey = 0
        private set
    /**
     * Created in onCreateView; calling selectMode before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var options: LinearLayout
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        options = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val stores = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RetailStoreAdapter(viewLifecycleOwner, viewModel)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply { text = getString(StringRes2.select_area_city); setOnClickListener(SelectAreaClickListener(this@SelectAreaFragment, 0)) })
            addView(Button(context).apply { text = getString(StringRes2.select_area_area); setOnClickListener(SelectAreaClickListener(this@SelectAreaFragment, 1)) })
            addView(options)
            addView(stores)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The value is ignored; on each change the current mode is redrawn, so after a reload the
        // user stays on the same city's areas.
        viewModel.getCityAreaItems().observe(viewLifecycleOwner) { selectMode(mode) }
        viewModel.selectedStore.observe(viewLifecycleOwner) {
            // The parent reads the result under REQUEST with the keys "storeId" and "storeName"; a
            // new selection posts again.
            parentFragmentManager.setFragmentResult(REQUEST, bundleOf("storeId" to it.id, "storeName" to it.name))
        }
        // Runs in the view's lifecycle scope, so the fetch is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { fetchCityAreaListCoroutine(viewModel, true) }
    }

    /** Lists the cities, or the areas of the city chosen; a city leads to its areas, an area to its stores. */
    fun selectMode(selected: SelectAreaMode) {
        mode = selected
        // Without clearing, switching modes would append the new options under the old ones.
        options.removeAllViews()
        val cities = viewModel.getCityAreaItems().value
        when (selected) {
            // A city tap sets cityKey first and then recurses, so the Area branch finds that city;
            // e.g. tapping the city with CityKey 5 lists that city's AreaList.
            SelectAreaMode.City -> cities.forEach { city ->
                option(city.CityName.orEmpty()) { cityKey = city.CityKey; selectMode(SelectAreaMode.Area) }
            }
            SelectAreaMode.Area -> cities.firstOrNull { it.CityKey == cityKey }?.AreaList.orEmpty().forEach { area ->
                option(area.AreaName.orEmpty()) { viewLifecycleOwner.lifecycleScope.launch { fetchRetailStoreListByAreaCoroutine(viewModel, area.AreaKey, true) } }
            }
        }
    }

    private fun option(text: String, onClick: () -> Unit) {
        // setPadding takes pixels, so the 24 is not scaled by screen density.
        options.addView(TextView(requireContext()).apply { this.text = text; setPadding(24, 24, 24, 24); setOnClickListener { onClick() } })
    }

    companion object {
        /**
         * The parent must register its result listener on the same FragmentManager with this key
         * to receive the store.
         */
        const val REQUEST = "selectArea"
    }
}
