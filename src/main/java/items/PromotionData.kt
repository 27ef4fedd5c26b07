package items

import app.brivanor.BrivaNorData
import app.brivanor.item.CardItem
import com.torlanix.data.model.promotion.discount.PromotionDiscount

/** The member zone's promotion row: its title, a notice (empty for none) and the shop's running promotions. */
class PromotionData(
    val title: String?,
    val notice: String,
    val promotionDiscount: PromotionDiscount,
) : BrivaNorData(), CardItem
