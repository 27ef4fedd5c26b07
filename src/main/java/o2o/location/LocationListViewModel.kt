/*
 * Loads store lists for a location screen and publishes each result to storeListLiveData as a
 * StoreListState. The mutable regionId and listType fields choose which repository query
 * loadStoreListByLocation runs, so callers set them before calling it. Every load runs in
 * viewModelScope and stops when the ViewModel is cleared; a failure is logged and replaced by a
 * state with a null list and null type. fetchShowerData stores the city and area data in
 * cityAreaList without notifying any observer.
 */
package o2o.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.webapi.WebApiClient
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.o2oshop.newlocation.LocationListType
import kotlinx.coroutines.launch
import logging.CrashLogger
import geo.GeoPoint

internal class LocationListViewModel : ViewModel() {

    internal val storeListLiveData: MutableLiveData<StoreListState> = MutableLiveData()

    internal val locationLiveData: MutableLiveData<GeoPoint> = MutableLiveData()

    internal var cityAreaList: CityAreaListRoot? = null
    internal var pageNumber: Int = 0
    internal var regionId: Int = 0
    internal var listType: Int = 0

    /**
     * Because it is lazy, the repository is built on first use with whatever pageNumber holds at
     * that moment; later changes to pageNumber do not reach it.
     */
    private val repository: CouponRepository by lazy { CouponRepository(pageNumber) }

    /**
     * It sets value instead of posting, so it must run on the main thread; its callers are catch
     * blocks in viewModelScope coroutines, which run on the main dispatcher.
     */
    private fun postLoadingState(isLoading: Boolean) {
        storeListLiveData.value = StoreListState(isShowNoNeedToRefresh = false, isHasNextPage = false, isLoading = isLoading, storeList = null, type = null)
    }

    internal fun fetchShowerData() {
        viewModelScope.launch {
            try {
                // The result is kept only in cityAreaList and no LiveData is updated, so a reader
                // sees it only after this coroutine finishes.
                cityAreaList = WebApiClient.instance.getShopCityAreaList(repository.pageNumber)
            } catch (t: Throwable) {
                CrashLogger.log(t)
            }
        }
    }

    internal fun loadStoreListByLocation(isLoading: Boolean, currentGeoPoint: GeoPoint?) {
        // Branch order decides the query. regionId 0 with listType 0 loads all stores for
        // currentGeoPoint, listType 2 loads by area, listType 1 loads by city, and regionId 0 with
        // listType 3 loads overseas stores. Any other combination, such as listType 0 with
        // regionId 5, starts nothing.
        if ((regionId == 0) && (listType == 0)) {
            viewModelScope.launch {
                try {
                    val storeList = repository.getAllStoreList(currentGeoPoint)

                    // The point used for the query is published on its own LiveData together with
                    // the list.
                    locationLiveData.postValue(currentGeoPoint)
                    storeListLiveData.postValue(
                        StoreListState(
                            isShowNoNeedToRefresh = true,
                            isHasNextPage = false,
                            isLoading = isLoading,
                            storeList = storeList,
                            type = LocationListType.AllLocation
                        )
                    )
                } catch (t: Throwable) {
                    CrashLogger.log(t)

                    postLoadingState(isLoading)
                }
            }
        } else if (listType == 2) {
            // The area and city loads run with their defaults here: page 0, pageSize 100 and no
            // next page.
            loadStoreListByArea(isLoading = isLoading)
        } else if (listType == 1) {
            loadStoreListByCity(isLoading = isLoading)
        } else if ((regionId == 0) && (listType == 3)) {
            viewModelScope.launch {
                try {
                    // Overseas stores are always requested as page 0 with up to 100 items, and the
                    // state never reports a next page.
                    val storeList = repository.getOverseaStoreList(page = 0, pageSize = 100)

                    storeListLiveData.postValue(
                        StoreListState(
                            isShowNoNeedToRefresh = false,
                            isHasNextPage = false,
                            isLoading = isLoading,
                            storeList = storeList,
                            type = LocationListType.OverSea
                        )
                    )

                } catch (t: Throwable) {
                    CrashLogger.log(t)
                    postLoadingState(isLoading)
                }
            }
        }
    }

    /**
     * @param page ,0-based page index
     * @param pageSize number of items for a page
     * @param hasNextPage true mean has nextPage
     */
    internal fun loadStoreListByArea(page: Int = 0, pageSize: Int = 100, hasNextPage: Boolean = false, isLoading: Boolean = false) {
        // hasNextPage is copied into the state exactly as given; nothing here works it out from
        // the response.
        viewModelScope.launch {
            try {
                val storeList = repository.getStoreListByArea(regionId = regionId, page = page, pageSize = pageSize)

                storeListLiveData.postValue(
                    StoreListState(
                        isShowNoNeedToRefresh = false,
                        isHasNextPage = hasNextPage,
                        isLoading = isLoading,
                        storeList = storeList,
                        type = LocationListType.Area
                    )
                )
            } catch (t: Throwable) {
                CrashLogger.log(t)
                postLoadingState(isLoading)
            }
        }
    }

    /**
     * @param page ,0-based page index
     * @param pageSize number of items for a page
     * @param hasNextPage true mean has nextPage
     */
    internal fun loadStoreListByCity(page: Int = 0, pageSize: Int = 100, hasNextPage: Boolean = false, isLoading: Boolean = false) {
        // It follows the same flow as loadStoreListByArea but queries by city and tags the state
        // with LocationListType.City.
        viewModelScope.launch {
            try {
                val storeList = repository.getStoreListByCity(regionId = regionId, page = page, pageSize = pageSize)

                storeListLiveData.postValue(
                    StoreListState(
                        isShowNoNeedToRefresh = false,
                        isHasNextPage = hasNextPage,
                        isLoading = isLoading,
                        storeList = storeList,
                        type = LocationListType.City
                    )
                )

            } catch (t: Throwable) {
                CrashLogger.log(t)
                postLoadingState(false)
            }
        }
    }
}
