/*
 * Checks how ShippingType.from maps server names. A known name gives a type whose getWording
 * returns its string resource, an unrecognized name gives Unknown, and null gives a type with
 * empty wording.
 */
package shipping

import app.startup.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShippingTypeTest {

    @Test
    fun serverNameMapsToItsWordingAndAnUnknownNameToNone() {
        val context = RuntimeEnvironment.getApplication()

        assertEquals(
            context.getString(R.string.shoppingcart_shipping_family),
            ShippingType.from("Family").getWording(context),
        )
        // The name "Drone" is not recognized, so it maps to Unknown instead of throwing.
        assertEquals(ShippingType.Unknown, ShippingType.from("Drone"))
        assertEquals("", ShippingType.from(null).getWording(context))
    }
}
