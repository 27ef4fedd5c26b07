package com.torlanix.storestock

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.skuoption.PromotionTabItem
import app.storestock.model.DistrictType
import app.storestock.model.StoreDistrict
import app.storestock.model.StoreDistrictInfo
import app.webapi.WebApiClient
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.salepagev2info.SkuPropertySet
import com.torlanix.retrofit.ApiResponseHelper
import kotlinx.coroutines.launch
import option.OptionGroup
import storedata.CityAreaItem
import storedata.DeliveryRepository

/**
 * The store-stock query page's state: the sale page (title, picture), its options (SKUs) as chips,
 * and the cities with the chosen city's areas (the shop's city-area list, then the stores
 * overseas as the city [OVERSEAS]).
 */
class StoreStockQueryViewModel : ViewModel() {
    val title = mutableStateOf("")
    val imageUrl = mutableStateOf("")
    val skuOptionGroups = mutableStateOf<List<OptionGroup>>(emptyList())
    val storeDistrictInfo = mutableStateOf(StoreDistrictInfo(emptyList(), emptyList()))

    /** The district list the sheet shows; null while it is closed. */
    val sheet = mutableStateOf<DistrictType?>(null)

    private var skus: List<SkuPropertySet> = emptyList()
    var selectedSku: SkuPropertySet? = null
        private set
    private var cityAreas: List<CityAreaItem> = emptyList()
    private var cityId: Int? = null
    private var areaId: Int? = null

    fun load(salePageId: Int, optionTitle: String, overseasName: String) {
        viewModelScope.launch {
            runCatching {
                SalePageWrapper(ApiResponseHelper.unwrap(WebApiClient.webCdnService.getSalePageV2Info(
                    AppConfig.getShopId(), salePageId.toString(), null, "AndroidApp", true, null)))
            }.getOrNull()?.let { page ->
                title.value = page.title
                imageUrl.value = page.mainImageList.firstOrNull()?.PicUrl.orEmpty()
                skus = page.skuPropertySetList
                selectedSku = skus.singleOrNull()
                showSkus(optionTitle)
            }
        }
        viewModelScope.launch {
            cityAreas = runCatching { DeliveryRepository().getCityAreaList(true) }.getOrDefault(emptyList()) +
                CityAreaItem(OVERSEAS, overseasName)
            showDistricts()
        }
    }

    fun selectSku(item: PromotionTabItem, optionTitle: String) {
        selectedSku = skus.firstOrNull { label(it) == item.label }
        showSkus(optionTitle)
    }

    fun selectDistrict(type: DistrictType, district: StoreDistrict) {
        when (type) {
            DistrictType.CITY -> if (cityId != district.id) {
                cityId = district.id
                areaId = null
            }
            DistrictType.AREA -> areaId = district.id
        }
        sheet.value = null
        showDistricts()
    }

    /** The result's arguments (SKU id, city, area), or null while no option or city is chosen. */
    fun query(): Triple<Long, Int, Int?>? {
        val sku = selectedSku ?: return null
        val city = cityId ?: return null
        return Triple(sku.SaleProductSKUId.toLong(), city, areaId)
    }

    private fun label(sku: SkuPropertySet) = sku.PropertyNameSet ?: sku.SaleProductSKUId.toString()

    private fun showSkus(optionTitle: String) {
        skuOptionGroups.value = listOf(OptionGroup(optionTitle, skus.map {
            PromotionTabItem(label(it), it.SaleProductSKUId == selectedSku?.SaleProductSKUId, true)
        }))
    }

    private fun showDistricts() {
        val city = cityAreas.firstOrNull { it.CityKey == cityId }
        storeDistrictInfo.value = StoreDistrictInfo(
            cityAreas.map { StoreDistrict(it.CityKey, it.CityName.orEmpty(), it.CityKey == cityId) },
            city?.AreaList.orEmpty().map { StoreDistrict(it.AreaKey, it.AreaName.orEmpty(), it.AreaKey == areaId) },
        )
    }

    companion object {
        /** The city that stands for the stores overseas (the result asks for them, and the area selector is off). */
        const val OVERSEAS = -99
    }
}
