/*
 * Checks that ProductCardConfig gives its defaults before anything is set. Values set through one
 * instance are read back by a second instance on the same context, so they are stored rather than
 * held per object.
 */
package uistate

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductCardConfigTest {

    @Test
    fun settingsKeepTheirDefaultsUntilSetAndOutliveTheInstance() {
        val context = RuntimeEnvironment.getApplication()
        val first = ProductCardConfig(context)
        assertEquals(false, first.isPriceFirst)
        assertEquals(true, first.isEnableComingSoon)

        first.isPriceFirst = true
        first.talmeRiaIconStyle = "badge"

        val second = ProductCardConfig(context)
        assertEquals(true, second.isPriceFirst)
        assertEquals("badge", second.talmeRiaIconStyle)
        assertEquals(true, second.isEnableComingSoon)
    }
}
