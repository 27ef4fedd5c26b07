/*
 * Binds a QtyLayout to a maximum of 3 and a quantity that starts at 0, then drives the plus and
 * minus buttons and the text field. It checks that the quantity is raised to 1 on binding, stops
 * at 3, accepts typed values only inside 1..3, and that minus is disabled at 1.
 */
package com.torlanix.product.sku

import android.os.Looper
import android.widget.EditText
import android.widget.ImageButton
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import app.observers.ObservableValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import res.R
import skudata.SKUProperty

/** The add-to-cart quantity: the buttons and the typed number keep it between 1 and the maximum. */
@RunWith(RobolectricTestRunner::class)
class QtyLayoutTest {

    @Test
    fun quantityStaysBetweenOneAndTheMaximum() {
        // A ComponentActivity supplies the lifecycle owner that bind takes.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val layout = QtyLayout(activity)
        activity.setContentView(layout)
        val qty = ObservableValue(0)
        // Maximum 3, quantity 0, and no SKU property.
        layout.bind(activity, ObservableValue(3), qty, MutableLiveData<SKUProperty?>(null))
        shadowOf(Looper.getMainLooper()).idle()
        val plus = layout.findViewById<ImageButton>(R.id.addcart_btn_qty_plus)
        val minus = layout.findViewById<ImageButton>(R.id.addcart_btn_qty_minus)
        val field = layout.findViewById<EditText>(R.id.addcart_qty)
        // Binding raised the quantity from 0 to the minimum of 1.
        assertEquals(1, qty.value)
        assertFalse(minus.isEnabled)

        // Three taps from 1 would make 4, but the quantity stops at the maximum of 3.
        repeat(3) { plus.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, qty.value)
        assertEquals("3", field.text.toString())

        field.setText("2")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, qty.value)
        // 8 is above the maximum of 3, so the quantity keeps its last valid value of 2.
        field.setText("8")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, qty.value)

        minus.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, qty.value)
        // Back at 1, the minimum, minus is disabled again.
        assertFalse(minus.isEnabled)
    }
}
