/*
 * Builds bar-icon section data and hands it to SectionViewFactory.createSectionView. A SideBarIcon
 * section with no navigation becomes a SideBarIconView showing its icon text and custom name. The
 * same section navigating to the barcode scanner yields null instead of a view.
 */
package app.customui

import android.view.View
import app.customui.view.SideBarIconView
import app.startup.R
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper.SectionBaseInfo
import com.torlanix.data.model.customui.type.CustomUISectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SectionViewFactoryTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every section here has the id s1, the custom name Coupons and the icon names IconCoupon and
     * IconCouponSolid; only the section type and navigation action vary.
     */
    private fun icon(type: CustomUISectionType, action: NavigationAction) = CustomUIBarIconData(
        SectionBaseInfo("s1", type, action),
        CustomUIBarIconData.CustomName("Coupons"),
        CustomUIBarIconData.Icon(normal = "IconCoupon", active = "IconCouponSolid"),
    )

    @Test
    fun sideBarIconSectionShowsItsGlyphAndName() {
        val view = SectionViewFactory(context).createSectionView(icon(CustomUISectionType.SideBarIcon, NavigationAction.None)) as SideBarIconView

        // The normal icon name IconCoupon is shown as the text of R.string.icon_my_coupon in
        // defaultIconView, and that view is visible.
        assertEquals(context.getString(R.string.icon_my_coupon), view.defaultIconView.text.toString())
        assertEquals(View.VISIBLE, view.defaultIconView.visibility)
        assertEquals("Coupons", view.iconNameView.text.toString())
    }

    @Test
    fun barcodeScannerSectionIsHiddenWithoutTheCameraPermission() {
        // No permission is granted in this test, and the factory returns null rather than a hidden
        // view.
        assertNull(SectionViewFactory(context).createSectionView(icon(CustomUISectionType.SideBarIcon, NavigationAction.NavToBarcodeScanner)))
    }
}
