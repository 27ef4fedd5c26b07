/*
 * Gives every district a null content type, so all rows share one type.
 */
package app.storestock

import app.storestock.model.StoreDistrict

object NullTypeSelector : (StoreDistrict) -> Any? {
    override fun invoke(data: StoreDistrict): Any? {
        return null
    }
}
