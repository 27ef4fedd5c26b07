package app.search.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of search input settings, with both fields nullable strings that default to null.
 */
data class SearchInfo(@SerializedName("searchPlaceholder") val searchPlaceholder: String? = null,
                      @SerializedName("shippingType") val shippingType: String? = null) {

    /**
     * Labels searchPlaceholder as hint in the output.
     */
    override fun toString(): String {
        return "SearchInfo(hint=" + this.searchPlaceholder + ", shippingType=" + this.shippingType + ")"
    }
}
