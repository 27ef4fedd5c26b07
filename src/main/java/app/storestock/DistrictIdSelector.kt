/*
 * Turns a district into its id string, used as each row's list key.
 */
package app.storestock

import app.storestock.model.StoreDistrict

object DistrictIdSelector : (StoreDistrict) -> String {
    override fun invoke(data: StoreDistrict): String {
        return data.id.toString()
    }
}
