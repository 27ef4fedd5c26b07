package entity

import cartmode.AddToCartMode

/** The add-to-cart mode of the cards of a category or tag product list. */
class CategoryEntityAdapter : AddToCartMode
