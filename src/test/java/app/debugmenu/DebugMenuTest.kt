/*
 * Exercises DebugMenu through its dialogs. openMenu hosts ShopMainFragmentV2 in a plain activity
 * and long-presses its floating toolbox. tapEntry picks a list row by title in the latest
 * AlertDialog, and press clicks one of its buttons. The system property torlanix.debug decides
 * which entries appear. Each test sets or clears it, and restoreBuildKind puts back the value
 * captured when the test instance was created. Results are read back from shared preferences, the
 * started intent and ShoppingCartWebViewConfig.
 */
package app.debugmenu

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.shoppingcart.support.ShoppingCartWebViewConfig
import com.torlanix.MainActivity
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.shopapp.ShopMainFragmentV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The debug menu, opened as the Home tab opens it: a long press on the shop's floating toolbox. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    /**
     * Captured at construction, before the test changes it; null means the property was unset.
     */
    private val debugBuild: String? = System.getProperty("torlanix.debug")

    @After
    fun restoreBuildKind() {
        // System.setProperty rejects a null value, so an unset property is restored by clearing
        // it.
        if (debugBuild == null) System.clearProperty("torlanix.debug") else System.setProperty("torlanix.debug", debugBuild)
    }

    /** A dialog button's click is handed on through the main looper. */
    private fun press(button: Int) {
        latest().getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openMenu(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val home = ShopMainFragmentV2()
        // commitNow attaches the fragment synchronously, so its floating view exists before the
        // long press.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        (home.getFloatingView() as FloatingToolbox).boxView.performLongClick()
        return activity
    }

    private fun tapEntry(title: String) {
        // Always reads the newest dialog, so after a tap that opens a submenu it follows into that
        // submenu.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // first() throws when no row has exactly this title, which fails the test at the missing
        // entry.
        val position = (0 until list.count).first { list.getItemAtPosition(it) == title }
        // performItemClick on the list's shadow fires the list's item click listener for that
        // position.
        shadowOf(list).performItemClick(position)
    }

    private fun latest() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun walletToggleSwitchesTheWalletOnAndReopensTheMainPage() {
        System.setProperty("torlanix.debug", "true")
        val activity = openMenu()
        tapEntry("錢包開關")
        press(DialogInterface.BUTTON_POSITIVE)

        // The switch lives in a private preferences file. Since the default is false, reading true
        // proves the entry wrote it.
        val switch = activity.getSharedPreferences("com.torlanix.wallet.Switch", Context.MODE_PRIVATE)
        assertTrue(switch.getBoolean("com.torlanix.wallet.Switch.isEnable", false))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TOP must be among the flags, so an existing main page is brought
        // forward with the activities above it cleared.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun groupOpensItsOptionsAndAnInputKeepsTheTypedLink() {
        System.setProperty("torlanix.debug", "true")
        val activity = openMenu()
        tapEntry("WebView測試設定")
        // The first tap opens the group's own list dialog; this tap picks an entry in it, which
        // opens a text input dialog.
        tapEntry("自訂WebView連結")
        // Walks the input dialog's view tree level by level until a level has no children, and
        // takes the first EditText found.
        val field = generateSequence(listOf(latest().window!!.decorView)) { views ->
            views.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<EditText>().first()
        field.setText("https://cart.example/test")
        press(DialogInterface.BUTTON_POSITIVE)

        // A new ShoppingCartWebViewConfig reads the stored link back, so the positive button must
        // have saved the typed text.
        assertEquals("https://cart.example/test", ShoppingCartWebViewConfig(activity).customWebViewLink)
    }

    @Test
    fun releaseBuildShowsOnlyThePseudoLocaleGroup() {
        System.clearProperty("torlanix.debug")
        // Reads DebugMenu's entries directly, with no UI; without the property only one entry is
        // left.
        val entries = DebugMenu(RuntimeEnvironment.getApplication()).entries
        assertEquals(listOf("我要成為火星人"), entries.map { it.title })
    }
}
