/*
 * Wraps a BrivaNorAdapter's nullable onItemClick handler as a plain function value that forwards
 * each item.
 */
package app.brivanor

import com.torlanix.brivanor.v3.BrivaNorAdapter
import app.brivanor.BrivaNorData as BrivaNorItem

internal class BrivaNorCallbackInvoker(
    private val owner: BrivaNorAdapter,
) : (BrivaNorItem) -> Unit {
    override fun invoke(item: BrivaNorItem) {
        // The handler is read on every call, so a handler set later is still used; if it is null,
        // the item is dropped.
        owner.onItemClick?.invoke(item)
    }
}
