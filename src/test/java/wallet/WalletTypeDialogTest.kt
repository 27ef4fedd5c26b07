/*
 * Builds WalletTypeDialog with a callback that records each launch. It fills the URL field, ticks
 * the verify box, taps the list's third entry and checks that exactly one launch was recorded.
 */
package wallet

import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wallet page picker turns the tapped entry, the typed URL and the two checks into a launch. */
@RunWith(RobolectricTestRunner::class)
class WalletTypeDialogTest {
    @Test
    fun tappedEntryLaunchesItsPageWithTheTypedUrlAndChecks() {
        // The dialog's AppCompat views need an AppCompat theme on the context to inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light)
        val launches = mutableListOf<Triple<PageType, Boolean, Boolean>>()
        val dialog = WalletTypeDialog(context) { page, verify, welcome -> launches += Triple(page, verify, welcome) }
            .builder.create()
        dialog.show()
        dialog.findViewById<EditText>(app.startup.R.id.wallet_url)!!.setText("https://pay.example/p/1")
        dialog.findViewById<CheckBox>(app.startup.R.id.verify_check)!!.isChecked = true

        shadowOf(dialog.listView).performItemClick(2)

        // Entry 2 gives a pay-with-URL page carrying the typed text. Verify is true from the
        // ticked box, and welcome is false because that box was left unticked.
        assertEquals(listOf(Triple(PageType.PayWithUrl("https://pay.example/p/1"), true, false)), launches)
    }
}
