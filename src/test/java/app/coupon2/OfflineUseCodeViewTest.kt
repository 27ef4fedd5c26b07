/*
 * Creates OfflineUseCodeView directly, sets a code and clicks its copy button. It then checks that
 * the code is the first item of the system clipboard's primary clip, and that the copy-success
 * toast was the latest toast shown.
 */
package app.coupon2

import android.content.ClipboardManager
import android.widget.TextView
import coupon.entry.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OfflineUseCodeViewTest {

    @Test
    fun copyButtonPutsTheShownCodeOnTheClipboard() {
        val context = RuntimeEnvironment.getApplication()
        val view = OfflineUseCodeView(context)
        view.setCode("TX-4821")

        // The button id comes from the coupon module's R, while the toast text below comes from
        // app.startup's R.
        view.findViewById<TextView>(R.id.exchange_code_button).performClick()

        val clipboard = context.getSystemService(ClipboardManager::class.java)
        assertEquals("TX-4821", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(context.getString(app.startup.R.string.toast_copy_success), ShadowToast.getTextOfLatestToast())
    }
}
