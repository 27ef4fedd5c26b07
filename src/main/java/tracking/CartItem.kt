package tracking

import com.google.gson.annotations.SerializedName

/** One line of the member's cart, as the analytics track it. */
data class CartItem(
    @SerializedName("id") val id: String?,
    @SerializedName("price") val price: Number?,
    @SerializedName("quantity") val quantity: Number?,
)
