/*
 * Title row of view type 33 whose size is 14 dp converted to pixels once, when the header is
 * built.
 */
package shoppingcart.promotion.item

import adapteritem.AdapterItem
import app.display.DisplayUtil.dpToPx

/**
 * 優惠標題列
 */
class PromotionTitleHeader: AdapterItem {

    private val sizePx = dpToPx(14f)

    override fun getViewType()= 33

    override fun getSizePx() = sizePx
}
