package cartmode

/** How a product card's add-to-cart button adds the product (plain, presale, points pay, ...). */
interface AddToCartMode

/** The plain add to cart, the mode a card has until it is given another. */
class DefaultAddToCartMode : AddToCartMode
