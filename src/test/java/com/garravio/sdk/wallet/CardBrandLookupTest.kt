package com.garravio.sdk.wallet

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The card brand the API sends picks the card's brand whatever its case; an unknown one picks none. */
class CardBrandLookupTest {
    @Test
    fun brandNameFromApiMatchesCaseInsensitively() {
        assertEquals(CardBrand.MasterCard, CardBrand.fromValue("MASTERCARD"))
        assertEquals(CardBrand.JCB, CardBrand.fromValue("jcb"))
        assertNull(CardBrand.fromValue("Amex"))
        assertNull(CardBrand.fromValue(null))
    }
}
