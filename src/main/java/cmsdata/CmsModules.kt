package cmsdata

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import app.order.QuariRel
import app.search.model.SearchAttributeResponse
import ixrorix.IxroRixCardData

/** A banner module (carousel or columns, row types 0 to 5 and 12): its pictures in order. */
data class CmsBannerItem(override val type: Int, val materials: List<CmsBannerMaterial>) : CmsModuleItem

/** A title row (type 7). */
data class CmsTitleItem(val title: String?) : CmsModuleItem {
    override val type: Int get() = 7
}

/** A text-only blog post (type 9). */
data class CmsBlogTextItem(val text: String?) : CmsModuleItem {
    override val type: Int get() = 9
}

/** A countdown module (type 10): its title and the end of the count, in epoch milliseconds. */
data class CmsCountdownItem(val title: String?, val endTimeMillis: Long) : CmsModuleItem {
    override val type: Int get() = 10
}

/** A promotion module (type 11): the promotions it lists. */
data class CmsPromotionItem(val promotions: List<PromotionDiscountItem>) : CmsModuleItem {
    override val type: Int get() = 11
}

/** A staff board module (type 14): its cards. */
data class CmsIxroRixItem(val cards: List<IxroRixCardData>) : CmsModuleItem {
    override val type: Int get() = 14
}

/** A quick-entry module (type 16): its entries. */
data class CmsQuickEntryModule(val entries: List<CmsQuickEntryItem>) : CmsModuleItem {
    override val type: Int get() = 16
}

/** A search bar module (type 17): its placeholder and the shipping type its searches keep to. */
data class CmsSearchItem(val attributes: SearchAttributeResponse) : CmsModuleItem {
    override val type: Int get() = 17
}

/** A buy-again module (type 18): the products bought before. */
data class CmsBuyAgainItem(val products: List<CmsProduct>) : CmsModuleItem {
    override val type: Int get() = 18
}

/** A catering reservation orders module (type 20): the member's orders. */
data class CmsCateringReservationItem(val orders: List<QuariRel>) : CmsModuleItem {
    override val type: Int get() = 20
}

/** A module whose row shows as laid out, with no data of its own (staff board footer, member card). */
data class CmsStaticItem(override val type: Int) : CmsModuleItem
