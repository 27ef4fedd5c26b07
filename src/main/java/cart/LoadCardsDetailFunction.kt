package cart

import cartmode.AddToCartMode

/** The add-to-cart mode of the product page's second related-products section. */
class LoadCardsDetailFunction : AddToCartMode
