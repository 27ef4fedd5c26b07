/*
 * Measures and lays out a FlowLayout of plain child views at an exact width of 300 with
 * unspecified height, then checks child positions and the measured size. Children are placed left
 * to right with the side margin between them. A child wraps to a new row when it would pass the
 * width. Each new row starts below the previous row's tallest child plus the bottom margin.
 */
package app.flowlayout

import android.view.View
import android.view.ViewGroup
import android.view.View.MeasureSpec
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlowLayoutTest {

    /**
     * Adds a bare View with fixed pixel layout params, so its measured size is the given width and
     * height.
     */
    private fun FlowLayout.addChild(width: Int, height: Int) =
        View(context).also { addView(it, ViewGroup.LayoutParams(width, height)) }

    @Test
    fun wrapsChildrenThatPassTheWidthOntoANewRow() {
        val layout = FlowLayout(RuntimeEnvironment.getApplication())
        layout.setItemSideMargin(10)
        layout.setItemBottomMargin(5)
        layout.addChild(200, 40)
        val second = layout.addChild(80, 30)
        val third = layout.addChild(150, 20)

        // Exactly 300 wide and unbounded in height, so measuredHeight reports what the rows need.
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout.layout(0, 0, 300, layout.measuredHeight)

        // 200 + 10 + 80 fits in 300; the third child does not and starts the second row
        assertEquals(210, second.left)
        assertEquals(0, second.top)
        assertEquals(0, third.left)
        // The second row starts at the first row's tallest child, 40, plus the bottom margin of 5,
        // which gives 45.
        assertEquals(45, third.top)
        // 65 is 45 plus the third child's height of 20, so no bottom margin is added after the
        // last row.
        assertEquals(65, layout.measuredHeight)
        assertEquals(300, layout.measuredWidth)
    }

    @Test
    fun aFirstChildWiderThanTheLayoutStaysOnTheFirstRow() {
        val layout = FlowLayout(RuntimeEnvironment.getApplication())
        layout.setItemBottomMargin(5)
        // Although 400 is wider than the layout, this child is not moved off the first row; the
        // next child wraps below it.
        val first = layout.addChild(400, 40)
        val second = layout.addChild(100, 30)

        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        layout.layout(0, 0, 300, layout.measuredHeight)

        assertEquals(0, first.top)
        assertEquals(0, second.left)
        assertEquals(45, second.top)
        // 45, from the first row's height of 40 plus the bottom margin of 5, plus the second
        // child's height of 30.
        assertEquals(75, layout.measuredHeight)
    }
}
