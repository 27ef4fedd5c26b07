/*
 * Lists the shop's brands as tappable rows and turns a tap into a route to that brand's sale-page
 * list. BrandListViewModel fetches the brands into brands, which the fragment redraws on each
 * change, and a tap posts a route into result, which ChangeDispatcher observes.
 */
package com.torlanix.productbrand.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.navigation.routes.brandSalePage
import app.observers.ChangeDispatcher
import app.routes.RouteFactory
import app.webapi.WebApiClient
import brand.Brand
import brand.BrandSaleResult
import com.torlanix.base.router.args.brands.BrandSalePageArg
import kotlinx.coroutines.launch
import logging.CrashLogger

/** The shop's brands; a chosen brand arrives on [BrandListViewModel.result] and is opened once. */
class BrandListFragment : Fragment() {
    val brandViewModel: BrandListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply { addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = (view as ScrollView).getChildAt(0) as LinearLayout
        brandViewModel.result.observe(viewLifecycleOwner, ChangeDispatcher(this))
        brandViewModel.brands.observe(viewLifecycleOwner) { brands ->
            list.removeAllViews()
            for (brand in brands) {
                list.addView(TextView(view.context).apply {
                    text = brand.name
                    setPadding(32, 32, 32, 32)
                    setOnClickListener { brandViewModel.select(brand) }
                })
            }
        }
        // The view model outlives the view, so a loaded list is not fetched again when the view is
        // re-created; a failed load leaves brands null, and the next view creation tries again.
        if (brandViewModel.brands.value == null) brandViewModel.load()
    }
}

class BrandListViewModel : ViewModel() {
    val result = MutableLiveData<BrandSaleResult?>()
    val brands = MutableLiveData<List<Brand>>()

    fun load() {
        viewModelScope.launch {
            try {
                // A null body shows as an empty list, and any exception is only logged.
                brands.value = WebApiClient.webApiService.getBrands(AppConfig.shopId).body().orEmpty()
            } catch (e: Exception) {
                CrashLogger.log(e)
            }
        }
    }

    /** Opens the brand's sale-page list. */
    fun select(brand: Brand) {
        // The route is built from the brand's id and name; the view model only posts it, leaving
        // the navigation to whatever observes result.
        result.value = BrandSaleResult(RouteFactory.brandSalePage(BrandSalePageArg(brand.id, null, brand.name)))
    }
}
