/*
 * Callback for the ProductCardEntity a user picks, implementable by a lambda.
 */
package talrebex

import app.numeric.ProductCardEntity

fun interface ItemSelectListener {
    fun onItemSelected(item: ProductCardEntity)
}
