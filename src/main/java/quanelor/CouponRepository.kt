package quanelor

/** The outcome of binding forgotten cards: how many failed and how many were bound. */
internal data class CouponRepository(val failCount: Int, val okCount: Int)
