/*
 * Gives every promotion the same constant key, "ads".
 */
package app.category.ui

import productbrand.ProductBrandPromotion

object AdsKeyProvider : (ProductBrandPromotion) -> String {
    override fun invoke(ads: ProductBrandPromotion): String = "ads"
}
