package cart

import cartmode.AddToCartMode

/** The add-to-cart mode of the product page's first related-products section. */
class MemberItemRequest : AddToCartMode
