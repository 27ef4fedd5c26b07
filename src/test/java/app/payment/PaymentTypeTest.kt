/*
 * Checks both lookups: from matches ignoring case, fromValue needs the underscore of
 * CreditCardOnce_Stripe, and a name without it falls back to Unknown.
 */
package app.payment

import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentTypeTest {

    @Test
    fun matchesTheServerNameIgnoringCaseAndFallsBackToUnknown() {
        assertEquals(PaymentType.ICashPay, PaymentType.from("ICASHPAY"))
        assertEquals(PaymentType.CreditCardOnceStripe, PaymentType.fromValue("CreditCardOnce_Stripe"))
        assertEquals(PaymentType.Unknown, PaymentType.fromValue("CreditCardOnceStripe"))
    }
}
