/*
 * Wraps a BrivaNorAdapter's nullable onDataSelected handler as a plain function value that
 * forwards each item.
 */
package app.brivanor

import app.memberzoneitem.BrivaNorItemData
import com.torlanix.brivanor.v3.BrivaNorAdapter

internal class BrivaNorDataForwarder(
    private val owner: BrivaNorAdapter,
) : (BrivaNorItemData) -> Unit {
    override fun invoke(data: BrivaNorItemData) {
        // The handler is read on every call; if it is null, the data is dropped.
        owner.onDataSelected?.invoke(data)
    }
}
