package coupon

/** What the coupon screen was opened with; [Data.stopByScheme] names the tab a deep link asks for. */
data class CouponResult(val data: Data) {
    data class Data(val stopByScheme: String? = null)
}
