/*
 * Drives the settings page's update item end to end. Clicking it shows an AlertDialog, and
 * confirming inserts an .apk entry into MediaStore Downloads. The downloaded bytes are then
 * written to that entry's output stream. Finally an ACTION_VIEW intent with the package-archive
 * MIME type is started for the same entry uri. The written bytes are captured through an in-memory
 * stream registered for the entry's uri before anything is inserted.
 */
package app.poller

import android.content.ContentUris
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config.AppConfig
import com.torlanix.R
import com.torlanix.brivanor.BrivaNorSettingActivity
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.idleUntil
import java.io.ByteArrayOutputStream

/** "Check for updates" on the member settings page downloads the shop's app build into Downloads and offers to install it. */
@RunWith(RobolectricTestRunner::class)
class ApkDownloadTest {
    @Test
    fun theUpdateDownloadsTheShopsBuildIntoDownloads() {
        val app = RuntimeEnvironment.getApplication()
        NetworkSetup.init(AppConfig, app)
        val activity = Robolectric.buildActivity(BrivaNorSettingActivity::class.java).setup().get()
        val saved = ByteArrayOutputStream()
        // the host's Downloads: the first entry inserted gets id 1
        val entry = ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1)
        // Registered before the click, so the shadow resolver already holds the stream when the
        // download opens the new entry; registered later, the bytes would not reach saved.
        shadowOf(activity.contentResolver).registerOutputStream(entry, saved)
        activity.findViewById<TextView>(R.id.settings_update).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val insert = shadowOf(activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.uri)
        // The display name is the app code lowercased with a 2 after it, so an app code of ABC
        // gives android_app_abc2.apk.
        assertEquals("android_app_${AppConfig.getAppCode().lowercase()}2.apk", insert.contentValues.getAsString(MediaStore.Downloads.DISPLAY_NAME))
        var install: Intent? = null
        // The install activity starts only after the download has been written, which may take
        // several loop turns, so the test keeps idling until a started intent appears and keeps
        // it.
        idleUntil { shadowOf(activity).nextStartedActivity?.also { install = it } != null }
        assertEquals("Torlanix Demo Shop app 3.1.0 (android_app_${AppConfig.getAppCode().lowercase()}2.apk)", saved.toString())
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals(entry, install!!.data)
    }
}
