/*
 * Loads a string resource and passes it to the owner's showPreOrderInfo.
 */
package app.salepage.ui

import android.content.Context

fun loadString(context: Context, resourceId: Int, type: String, owner: ProductViewHolder) = with(
    context.getString(resourceId)) {
    owner.showPreOrderInfo(this)
}
