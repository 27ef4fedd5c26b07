/*
 * Exercises QuareTixController, which fills a chip group from a LiveData list of sub-categories
 * and keeps one chip checked. Expanding swaps the collapsed chip view in the container for the
 * controller's own chipView and shows the scrim. The checked state carries over to the expanded
 * chips. Collapsing puts the collapsed view back as the container's first child.
 */
package app.quaretix

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.torlanix.base.views.custom.ScrimView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The sub-category chip panel: chips from the list, one checked chip, expand and collapse. */
@RunWith(RobolectricTestRunner::class)
class QuareTixControllerTest {

    @Test
    fun tappingAChipMovesTheCheckAndThePanelExpandsAndCollapses() {
        val context = RuntimeEnvironment.getApplication()
        // A hand-built owner that is already RESUMED, so the observer added by bindChips is active
        // and receives the list at once; createUnsafe skips the registry's main-thread check.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
            override val lifecycle: Lifecycle get() = registry
        }
        val container = LinearLayout(context)
        val scrim = ScrimView(context)
        // As laid out by the screen's layout.
        val collapsed = ExpandableChipView(context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        val controller = QuareTixController(container, scrim, collapsed, 8f, false)
        val categories = MutableLiveData(
            listOf(
                SubCategoryWrapper(1, "Fruit", false, "Fruit"),
                SubCategoryWrapper(2, "Tea", true, "Tea"),
            ),
        )

        controller.bindChips(categories, owner)
        val fruit = collapsed.chipGroup.getChildAt(0) as ChipView
        val tea = collapsed.chipGroup.getChildAt(1) as ChipView
        assertEquals("Fruit", fruit.text.toString())
        // Tea is the entry whose third argument is true, so it starts checked.
        assertTrue(tea.isChecked)

        fruit.performClick()
        assertTrue(fruit.isChecked)
        assertFalse(tea.isChecked)

        // The collapsed view's second child acts as the expand control; the looper is drained so
        // any posted work of the expansion runs before the checks.
        collapsed.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.expanded)
        assertSame(controller.chipView, container.getChildAt(0))
        assertEquals(View.VISIBLE, scrim.visibility)
        // Fruit, checked before expanding, is still the checked chip in the expanded group, so the
        // selection moves across with the swap.
        assertTrue((controller.chipView.chipGroup.getChildAt(0) as ChipView).isChecked)
        assertFalse((controller.chipView.chipGroup.getChildAt(1) as ChipView).isChecked)

        // onCollapseClick is a nullable callback; invoking it directly stands for the collapse
        // tap.
        controller.chipView.onCollapseClick!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.expanded)
        assertSame(collapsed, container.getChildAt(0))
    }
}
