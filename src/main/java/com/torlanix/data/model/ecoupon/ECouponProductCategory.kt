package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName

/** A product category that a coupon applies to. */
data class ECouponProductCategory(
    @SerializedName("CategoryId") val categoryId: Int = 0,
    @SerializedName("CategoryName") val categoryName: String? = null
)

/** The categories of a coupon's products, with the API's return code. */
data class ECouponProductCategoryReturnCode(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val categoryList: List<ECouponProductCategory>? = null
)
