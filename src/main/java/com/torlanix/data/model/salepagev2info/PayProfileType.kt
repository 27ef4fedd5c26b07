package com.torlanix.data.model.salepagev2info

/** A way to pay for a sale page ([payProfileTypeDef], a PaymentType value), with the wallet's icon when it has one. */
data class PayProfileType(
    @JvmField val payProfileTypeDef: String = "",
    @JvmField val extraInfo: ExtraInfo? = null,
)

/** The icon a payment way shows instead of the app's own. */
data class ExtraInfo(
    @JvmField val iconUrl: String? = null,
    @JvmField val customIconUrl: String? = null,
)
