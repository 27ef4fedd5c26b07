package app.analytics.event

import com.google.gson.annotations.SerializedName

/** One sale page of a checkout event. */
data class RadioItem(
    @SerializedName("salePageId")
    var salePageId: Long?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("price")
    var price: Double?,
    @SerializedName("qty")
    var qty: Long?,
)
