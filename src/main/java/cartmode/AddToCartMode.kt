package cartmode

import android.content.Context
import app.cart.CartSource
import app.startup.R

/** How a product card's add-to-cart button adds the product (plain, presale, points pay, ...). */
interface AddToCartMode {
    /** The analytics category and action of an add to cart in this mode. */
    fun getEventCategory(context: Context): String = context.getString(R.string.ga_category_shoppingcart)

    fun getEventAction(context: Context): String = context.getString(R.string.ga_addshoppingcart_hassku_action)

    fun getTrackingCategory(context: Context): String = getEventCategory(context)

    fun getTrackingAction(context: Context): String = getEventAction(context)

    /** The kind of add to cart this mode is. */
    fun getType(): AddToCartMode = this

    /** The kind's name in Firebase Analytics events (the favourite button's view type). */
    fun getAddToCartTypeForFA(context: Context): String = getTrackingAction(context)

    /** Where an add to cart in this mode counts as coming from; null when it is no add to cart to track. */
    fun getCartSource(): CartSource? = CartSource.AddToCart
}

/** The plain add to cart, the mode a card has until it is given another. */
class DefaultAddToCartMode : AddToCartMode

/** A presale product's add to cart: points pay is not offered. */
class PresaleMode : AddToCartMode

/** An add to cart already paid with points. */
class PointsPayMode : AddToCartMode
