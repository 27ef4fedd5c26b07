/*
 * Data class holding a list of RetailStoreWrapper, so two events are equal when their lists are
 * equal.
 */
package selectarea.ui

import com.torlanix.px.selectstore.model.RetailStoreWrapper

internal data class GoToRetailStoreMapEvent(val retailStorePickupList: List<RetailStoreWrapper>)
