package o2o.location

import app.webapi.WebApiClient
import com.torlanix.data.model.newo2o.LocationListDataList
import geo.GeoPoint

/**
 * The store lists of the shop [pageNumber] (the view model hands the shop's id under that name),
 * from the location API. Channel 0 asks for the stores of every channel.
 */
internal class CouponRepository(val pageNumber: Int) {

    /** All domestic stores, nearest [geoPoint] first; unsorted without one. */
    suspend fun getAllStoreList(geoPoint: GeoPoint?): List<LocationListDataList> =
        WebApiClient.getShopLocationList(pageNumber, geoPoint?.latitude, geoPoint?.longitude).Data.orEmpty()

    /** The stores of the area [regionId] (in any city), page [page] of [pageSize]. */
    suspend fun getStoreListByArea(regionId: Int, page: Int, pageSize: Int): List<LocationListDataList> =
        WebApiClient.getShopLocationListByArea(pageNumber, 0, regionId, 0).Data.orEmpty().drop(page * pageSize).take(pageSize)

    /** The stores of the city [regionId], page [page] of [pageSize]. */
    suspend fun getStoreListByCity(regionId: Int, page: Int, pageSize: Int): List<LocationListDataList> =
        WebApiClient.getLocationListByCity(pageNumber, regionId, 0, (page + 1) * pageSize).Data.orEmpty().drop(page * pageSize)

    /** The stores of every overseas region, page [page] of [pageSize]. */
    suspend fun getOverseaStoreList(page: Int, pageSize: Int): List<LocationListDataList> =
        WebApiClient.getOverseaLocationList(pageNumber, 0, 0).Data.orEmpty().drop(page * pageSize).take(pageSize)
}
