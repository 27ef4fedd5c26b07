/*
 * Holds the select-area screen's state: one repository, lazily built holders for city, area,
 * store, event and loading state, observable lists that the fetch coroutines fill, and the chosen
 * store.
 */
package selectarea.ui

import androidx.lifecycle.ViewModel
import app.observers.ObservableValue
import com.torlanix.px.selectstore.model.RetailStoreWrapper
import storedata.CityAreaItem
import storedata.DeliveryRepository

internal class SelectAreaViewModel() : ViewModel() {
    /**
     * The fetch functions call through repo, so a single repository serves the view model's whole
     * lifetime.
     */
    val repo = DeliveryRepository()

    private val cityListState by lazy(CityListStateFactory)

    val cityList
        get() = cityListState

    private val areaListState by lazy(AreaListStateFactory)

    val areaList
        get() = areaListState

    private val retailStoreState by lazy(RetailStoreStateFactory)

    val retailStoreList
        get() = retailStoreState

    private val eventFlow by lazy(EventSourceFactory)

    val evts
        get() = eventFlow

    @Suppress("PropertyName")
    private val cityAreaItems = ObservableValue<MutableList<CityAreaItem>>(ArrayList())

    fun getCityAreaItems() = cityAreaItems

    @Suppress("PropertyName")
    private val retailStoreItems = ObservableValue<MutableList<RetailStoreWrapper>>(ArrayList())

    fun getRetailStoreItems() = retailStoreItems

    /** The pickup store the member chose in the list. */
    val selectedStore = androidx.lifecycle.MutableLiveData<RetailStoreWrapper>()

    private val loadingState by lazy(LoadingStateFactory)

    val liveLoadingState
        get() = loadingState
}
