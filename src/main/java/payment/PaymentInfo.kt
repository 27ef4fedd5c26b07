package payment

import java.math.BigDecimal

/** The checkout's payment: the pay type's name and the amount to pay. */
data class PaymentInfo(val payTypeName: String, val amount: BigDecimal)
