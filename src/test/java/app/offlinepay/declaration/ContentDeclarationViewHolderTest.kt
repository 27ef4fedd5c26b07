/*
 * Checks that the declaration row holder writes a Content item's title and text into the row's two
 * text views and makes the divider INVISIBLE (not GONE) for a non-visible item, and that a later
 * Image item leaves all three untouched.
 */
package app.offlinepay.declaration

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.startup.R
import declarationdata.DeclarationWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentDeclarationViewHolderTest {

    @Test
    fun bindsTextRowsAndIgnoresImageRows() {
        val context = RuntimeEnvironment.getApplication()
        val row = LinearLayout(context)
        val divider = View(context).apply { id = R.id.divider }
        val title = TextView(context).apply { id = R.id.custom_offline_pay_declaration_title }
        val content = TextView(context).apply { id = R.id.custom_offline_pay_declaration_content }
        listOf(divider, title, content).forEach(row::addView)
        val holder = ContentDeclarationViewHolder(row)

        holder.bind(DeclarationWrapper.Content("Terms", "Pay at the counter", visible = false))
        // Bound second, so the assertions show the Image item changed neither the Content item's
        // text nor the INVISIBLE divider.
        holder.bind(DeclarationWrapper.Image("Logo", "https://example.invalid/a.png", visible = true))

        assertEquals("Terms", title.text.toString())
        assertEquals("Pay at the counter", content.text.toString())
        assertEquals(View.INVISIBLE, divider.visibility)
    }
}
