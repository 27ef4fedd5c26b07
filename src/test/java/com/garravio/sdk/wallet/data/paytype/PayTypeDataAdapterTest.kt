/*
 * Decodes PaymentMethod2 JSON with a Moshi adapter that has PayTypeDataAdapter registered. It
 * checks that payTypeData comes out as CreditCardPayTypeData when payType is given in lower case.
 */
package com.garravio.sdk.wallet.data.paytype

import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.PaymentMethod2
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PayTypeDataAdapterTest {
    private val adapter = Moshi.Builder().add(PayTypeDataAdapter()).build().adapter(PaymentMethod2::class.java)

    @Test
    fun paymentMethodDecodesItsCardByPayTypeIgnoringCase() {
        val method = adapter.fromJson(
            """{"uuid":"pm-1","payType":"creditcard","isDefault":true,
               "bundledUtcDateTime":"2026-01-02T03:04:05Z",
               "payTypeData":{"cardBrand":"VISA","lastFour":"4242"},
               "connections":[]}"""
        )!!
        assertEquals("pm-1", method.uuid)
        assertTrue(method.isDefault)
        // The JSON field bundledUtcDateTime ends up in bundleDatetime as the same string.
        assertEquals("2026-01-02T03:04:05Z", method.bundleDatetime)
        // The cast fails the test if payTypeData was decoded as any other type.
        val card = method.payTypeData as CreditCardPayTypeData
        assertEquals("4242", card.lastFour)
    }
}
