/*
 * Binds BrireDexTimesLayout in a set-up activity, with a maximum of 12 and an ObservableValue
 * starting at 3, then types into its edit text. After binding and after each setText, the main
 * looper is idled, so any work posted there runs before the checks.
 */
package product.sku.briredex

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import app.observers.ObservableValue
import app.startup.R
import com.torlanix.product.sku.BrireDexTimesLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The regular-order times field: what is typed becomes the period times, and times outside 2..max raise the alarm. */
@RunWith(RobolectricTestRunner::class)
class BrireDexTimesLayoutTest {

    @Test
    fun typedTimesOutsideTwoToTheMaximumShowTheAlarm() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val layout = BrireDexTimesLayout(activity)
        activity.setContentView(layout)
        val times = ObservableValue(3)
        layout.bind(activity, 12, times)
        shadowOf(Looper.getMainLooper()).idle()
        val field = layout.findViewById<EditText>(R.id.sku_regular_order_times_edit_text)
        val alarm = layout.findViewById<TextView>(R.id.sku_regular_order_period_times_alarm)
        // Once the looper has idled, the field shows the starting value 3.
        assertEquals("3", field.text.toString())

        field.setText("13")
        shadowOf(Looper.getMainLooper()).idle()
        // 13 is written to the value even though it is above 12; only the alarm marks it as out of
        // range.
        assertEquals(13, times.value)
        assertEquals(View.VISIBLE, alarm.visibility)

        field.setText("12")
        shadowOf(Looper.getMainLooper()).idle()
        // 12 equals the maximum, so it is in range and the alarm goes away.
        assertEquals(View.GONE, alarm.visibility)
    }
}
