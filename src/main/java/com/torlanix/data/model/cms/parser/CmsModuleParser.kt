/*
 * Maps a ModuleResponse by its CmsModuleEnum type to CmsModuleItem rows, each wrapped in a
 * CmsModuleWrapper. Title, StaffBoardFooter, MemberCard, Search and CateringReservationOrders
 * yield a row even without data, but every other type yields nothing when data is null. The data
 * may be raw JSON, which the shared Gson decodes through a reified TypeToken, or an object already
 * of the wanted type, which is cast as it stands.
 */
package com.torlanix.data.model.cms.parser

import app.cms.module.ModuleResponse
import app.order.QuariRel
import app.search.model.SearchAttributeResponse
import cmsdata.CmsBannerItem
import cmsdata.CmsBlogItem
import cmsdata.CmsBlogTextItem
import cmsdata.CmsBuyAgainItem
import cmsdata.CmsCateringReservationItem
import cmsdata.CmsCountdownItem
import cmsdata.CmsIxroRixItem
import cmsdata.CmsModuleItem
import cmsdata.CmsPromotionItem
import cmsdata.CmsQuickEntryModule
import cmsdata.CmsSearchItem
import cmsdata.CmsStaticItem
import cmsdata.CmsTitleItem
import cmsmodel.CmsProductItem
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import ixrorix.IxroRixCardData
import moduleconfig.ModuleConfig

/**
 * Turns one module of a CMS page into the rows CmsAdapter shows: one row a module, but one card a
 * product of a product module (two cards to a row). A module without its data shows no row.
 */
object CmsModuleParser {
    /**
     * A single instance is reused by every read call instead of being built per module.
     */
    private val gson = Gson()

    fun parse(module: ModuleResponse<*, *>): List<CmsModuleWrapper<CmsModuleItem>> {
        // A module with a null type yields no rows.
        val type = module.type ?: return emptyList()
        val data = module.data
        val rows: List<CmsModuleItem> = when (type) {
            // The title comes from the module's config, not its data. A config that is not a
            // ModuleConfig gives a null title.
            CmsModuleEnum.Title -> listOf(CmsTitleItem((module.config as? ModuleConfig)?.title))
            // These rows carry no data, only their view type (15 or 21).
            CmsModuleEnum.StaffBoardFooter, CmsModuleEnum.MemberCard -> listOf(CmsStaticItem(type.viewType))
            // Without data the search row still shows, using a default SearchAttributeResponse.
            CmsModuleEnum.Search -> listOf(CmsSearchItem(data?.let { read<SearchAttributeResponse>(it) } ?: SearchAttributeResponse()))
            // The member's orders come after the page shows (CateringReservationOrderModuleDataUpdater).
            CmsModuleEnum.CateringReservationOrders -> listOf(CmsCateringReservationItem(if (data == null) emptyList() else read<List<QuariRel>>(data)))
            else -> if (data == null) emptyList() else when (type) {
                // Each product becomes its own item holding its index and the list size; three
                // products give (0,3), (1,3) and (2,3). Spacing is fixed to a white background
                // with null settings.
                CmsModuleEnum.ProductList, CmsModuleEnum.ProductA -> {
                    val products = read<List<CmsProduct>>(data)
                    products.mapIndexed { i, product ->
                        CmsProductItem(product, i, products.size, CmsSpaceInfo("#FFFFFF", null, null, null), CmsProductItem.SpacingSetting(false))
                    }
                }
                CmsModuleEnum.Blog -> listOf(read<CmsBlogItem>(data))
                CmsModuleEnum.BlogText -> listOf(read<CmsBlogTextItem>(data))
                CmsModuleEnum.CountdownTimer -> listOf(read<CmsCountdownItem>(data))
                // List-based modules are wrapped in one holder item, so the whole module still
                // gives a single row.
                CmsModuleEnum.Promotion -> listOf(CmsPromotionItem(read<List<PromotionDiscountItem>>(data)))
                CmsModuleEnum.StaffBoard -> listOf(CmsIxroRixItem(read<List<IxroRixCardData>>(data)))
                CmsModuleEnum.QuickEntry -> listOf(CmsQuickEntryModule(read<List<CmsQuickEntryItem>>(data)))
                CmsModuleEnum.BuyAgainProductA -> listOf(CmsBuyAgainItem(read<List<CmsProduct>>(data)))
                // The reservation object itself is the row; its type reads 19.
                CmsModuleEnum.CateringReservation -> listOf(read<CateringReservation>(data))
                else -> listOf(CmsBannerItem(type.viewType, read<List<CmsBannerMaterial>>(data)))
            }
        }
        // Rows keep the order in which they were built, so product items stay in list order.
        return rows.map { CmsModuleWrapper(it) }
    }

    /** The module's data as [T]: read from its JSON, or as it stands when a resolver put it there. */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> read(data: Any): T =
        if (data is JsonElement) gson.fromJson(data, object : TypeToken<T>() {}.type) else data as T
}
