/*
 * Enumerates service types; Gson maps JSON names through SerializedName, and fromValue looks them
 * up from plain strings.
 */
package app.salepage

import com.google.gson.annotations.SerializedName

enum class ServiceType(val value: String) {
    @SerializedName("PartialPickup")
    PartialPickup("PartialPickup"),

    @SerializedName("RetailStore")
    RetailStore("RetailStore"),

    @SerializedName("PreOrder")
    PreOrder("PreOrder"),

    @SerializedName("Normal")
    Normal("Normal"),

    @SerializedName("HybridRetailStore")
    HybridRetailStore("HybridRetailStore"),

    @SerializedName("Unknown")
    Unknown("Unknown"),

    NoService("");

    companion object {
        /**
         * Matching on value ignores case, so "preorder" gives PreOrder. Null or unmatched text
         * falls back to Unknown.
         */
        fun fromValue(value: String?): ServiceType {
            return values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown
        }
    }
}
