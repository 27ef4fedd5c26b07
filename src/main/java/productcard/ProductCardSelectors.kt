package productcard

import app.config.StockStatus
import app.numeric.ProductCardEntity
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.PriceDisplayType

// The parts of a card's product that its component view shows, each observed on its own
// (ProductCardComponentView.onCreate).

/** The sold-out action, while the product is sold out; null while it is not. */
object AddressBookState : (ProductCardEntity) -> StockStatus? {
    override fun invoke(entity: ProductCardEntity): StockStatus? = entity.soldOutActionType.takeIf { entity.isSoldOut }
}

/** The image ratio and the pictures. */
object CmsBindable : (ProductCardEntity) -> Pair<CmsProductCardEdge, List<String>> {
    override fun invoke(entity: ProductCardEntity) = entity.imgRatio to entity.multiplePicUrls
}

/** The brand name. */
object LoadCardsDetailFunction : (ProductCardEntity) -> String {
    override fun invoke(entity: ProductCardEntity): String = entity.brandName
}

/** The title. */
object MemberItemRequest : (ProductCardEntity) -> String {
    override fun invoke(entity: ProductCardEntity): String = entity.title
}

/** The SKU text. */
object DeliveryStoreListError : (ProductCardEntity) -> String {
    override fun invoke(entity: ProductCardEntity): String = entity.skuText
}

/** Whether the price is a points-pay price (shown in red). */
object PriceDisplayEvent : (ProductCardEntity) -> Boolean {
    override fun invoke(entity: ProductCardEntity): Boolean = entity.priceDisplayType == PriceDisplayType.PointPay
}

/** The product, when its favourite button shows; null when it does not. */
object LoginMainView : (ProductCardEntity) -> ProductCardEntity? {
    override fun invoke(entity: ProductCardEntity): ProductCardEntity? = entity.takeIf { it.isFavButtonVisible }
}

/** Whether the add-to-cart button shows: the card asks for it and the product is not sold out. */
object DeliveryStoreListState : (ProductCardEntity) -> Boolean {
    override fun invoke(entity: ProductCardEntity): Boolean = entity.isShoppingCartButtonVisible && !entity.isSoldOut
}
