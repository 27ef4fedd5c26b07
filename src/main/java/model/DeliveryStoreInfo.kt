package model

/** A retail store that delivers to the entered address; isSelected marks the member's current store. */
data class DeliveryStoreInfo(
    val id: Int = 0,
    val name: String? = null,
    val address: String? = null,
    var isSelected: Boolean = false,
)
