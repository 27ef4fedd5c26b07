/*
 * Checks that setting the star view's level shows the full-star icon on that many stars from the
 * left and the empty icon on the rest. Setting 5 and then 3 proves that lowering the level empties
 * stars 4 and 5 again, not just that it fills stars.
 */
package com.torlanix.product.secondscreen.ui

import android.widget.TextView
import app.startup.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductReviewStarLevelViewTest {

    @Test
    fun levelFillsThatManyStarsFromTheLeftAndEmptiesTheRest() {
        val context = RuntimeEnvironment.getApplication()
        val view = ProductReviewStarLevelView(context)
        val stars = listOf(
            R.id.star_level_view1, R.id.star_level_view2, R.id.star_level_view3,
            R.id.star_level_view4, R.id.star_level_view5,
        ).map { view.findViewById<TextView>(it) }
        val full = context.getString(R.string.icon_star_level_full)
        val empty = context.getString(R.string.icon_star_level_empty)

        view.level = 5
        view.level = 3

        assertEquals(listOf(full, full, full, empty, empty), stars.map { it.text.toString() })
    }
}
