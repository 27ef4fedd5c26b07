package salepage

import com.torlanix.data.model.promotion.v3.PromotionEngineSalePage

/** A sale page of the promotion page's list: the sale page, its tab's group index, its place in the list (-1: past the limit) and the tab's position. */
data class SalePageItem(val item: PromotionEngineSalePage, val groupIndex: Int, val index: Int, val position: Int)
