/*
 * Finds each of the banner's three radio buttons by its label and clicks it. After every click it
 * checks the group's checked id, and at the end it checks the order of modes the listener
 * collected.
 */
package app.listitems

import android.widget.RadioButton
import org.robolectric.RuntimeEnvironment
import com.torlanix.category.DisplayMode
import com.torlanix.category.newcategory.RadioBannerV2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A product list's layout banner: a tapped choice is checked and handed to the list. */
@RunWith(RobolectricTestRunner::class)
class RadioModeClickListenerTest {
    @Test
    fun tappedChoiceIsCheckedAndReported() {
        val banner = RadioBannerV2(RuntimeEnvironment.getApplication())
        val chosen = mutableListOf<DisplayMode>()
        banner.setRadioBannerOnClickListener { chosen += it }
        for (name in listOf("LIST", "LARGE", "GRID")) {
            // Buttons are looked up by text, not by position, so the check does not rest on the
            // banner's child order.
            val button = (0 until banner.childCount).map { banner.getChildAt(it) as RadioButton }.first { it.text == name }
            button.performClick()
            assertEquals(button.id, banner.checkedRadioButtonId)
        }
        // The listener must fire once per click, in click order, with no extra calls.
        assertEquals(listOf(DisplayMode.LIST, DisplayMode.LARGE, DisplayMode.GRID), chosen)
    }
}
