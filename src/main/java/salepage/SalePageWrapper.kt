package salepage

import com.torlanix.data.model.promotion.v3.SalePage

/**
 * A promotion sale page as its card (promote.PromoteSalePageView) shows it: [rankIconRes] is the
 * index of its rank badge in R.array.rank_icons, [isChecked] marks it chosen, in [checkColor] ("" for
 * the theme's red).
 */
class SalePageWrapper(val salePage: SalePage, val rankIconRes: Int, val isChecked: Boolean, val checkColor: String = "")
