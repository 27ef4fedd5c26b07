/*
 * Resolves the frozen ids in StringIds, ColorResources, DrawableResources and LayoutResources back
 * to their resource entry names. It then inflates the pay-offline layout and checks that two
 * ViewIds exist in it. A mismatch means a held id now points at another resource.
 */
package app.wallet.ui

import android.view.LayoutInflater
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The frozen ids the wallet screens hold name the resources they were taken from. */
@RunWith(RobolectricTestRunner::class)
class WalletResourceIdsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun frozenIdsResolveToTheirResources() {
        val res = app.resources
        assertEquals("confirm_to_pay_title", res.getResourceEntryName(StringIds.confirm_to_pay_title))
        assertEquals("black_900", res.getResourceEntryName(ColorResources.black_900))
        assertEquals("icon_visa", res.getResourceEntryName(DrawableResources.icon_visa))
        assertEquals("fragment_pay_offline", res.getResourceEntryName(LayoutResources.fragment_pay_offline))

        // Inflated with no parent, which is enough to look views up by id.
        val root = LayoutInflater.from(app).inflate(LayoutResources.fragment_pay_offline, null)
        assertNotNull(root.findViewById<View>(ViewIds.pay_offline_compose))
        assertNotNull(root.findViewById<View>(ViewIds.pay_offline_toolbar))
    }
}
