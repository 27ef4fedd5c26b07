package com.torlanix.module.coupon.service

/** Collecting a coupon failed; the message is the server's. */
class CollectCouponException(val reason: Reason, message: String?) : Exception(message) {
    enum class Reason { UNKNOWN }
}

/** Exchanging points for a coupon failed; the message is the server's. */
class ExchangeCouponException(message: String?) : Exception(message)

/** The coupon's detail could not be had: EMPTY when the server has none, else UNKNOWN. */
class GetCouponDetailException(val reason: Reason = Reason.UNKNOWN, message: String? = null) : Exception(message) {
    constructor(message: String?) : this(Reason.UNKNOWN, message)

    enum class Reason { UNKNOWN, EMPTY }
}

/** The point-exchange coupon list could not be had: EMPTY when the server sent no list. */
class GetCouponPointListException(val reason: Reason) : Exception(reason.name) {
    enum class Reason { UNKNOWN, EMPTY }
}

/** Taking a coupon failed; the message is the server's. */
class TakeCouponException(message: String) : Exception(message)
