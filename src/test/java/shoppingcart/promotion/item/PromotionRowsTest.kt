/*
 * Checks that the three promotion header view holders set their fixed titles in their
 * constructors. Each holder gets a FrameLayout holding a TextView with id promotion_type_title,
 * which is the view it fills. Nothing is bound afterwards.
 */
package shoppingcart.promotion.item

import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import app.startup.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PromotionRowsTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Returns both the root and the title, so the test can read what the constructor wrote.
     */
    private fun row(): Pair<FrameLayout, TextView> {
        val title = TextView(context).apply { id = R.id.promotion_type_title }
        return FrameLayout(context).apply { addView(title) } to title
    }

    @Test
    fun headersShowTheirFixedTitles() {
        val (match, matchTitle) = row()
        MatchPromotionViewHolder(match)
        assertEquals(context.getString(R.string.shoppingcart_promotion_match_v2), matchTitle.text.toString())

        val (nonMatch, nonMatchTitle) = row()
        NonMatchPromotionViewHolder(nonMatch)
        assertEquals(context.getString(R.string.shoppingcart_promotion_non_match_v2), nonMatchTitle.text.toString())

        val (header, headerTitle) = row()
        PromotionTitleViewHolder(header)
        assertEquals(context.getString(R.string.shoppingcart_promotion_title), headerTitle.text.toString())
        // 15dp converted with the display's density: for example, 15 px at density 1.0 and 30 px
        // at 2.0. Only the title header's size is checked.
        val px15dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics)
        assertEquals(px15dp, headerTitle.textSize, 0.01f)
    }

}
