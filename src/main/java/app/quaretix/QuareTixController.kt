package app.quaretix

import android.animation.ObjectAnimator
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.display.DisplayUtil
import com.torlanix.base.views.custom.ScrimView

/**
 * Controller that manages showing and hiding within a [ExpandableChipView] and [CollapseChipView].
 *
 * @property container The container which will show the [ExpandableChipView] and [CollapseChipView]
 * @property scrimView The scrim view shown behind the expanded chip panel; clicking it collapses the panel.
 * @property collapseView The chip view to be shown initially
 * @property marginEnd The margin end that will be added to the [collapseView] and [CollapseChipView]
 * @param expanded Initial flag handed to the chip selection state
 */
class QuareTixController(
    val container: LinearLayout,
    private val scrimView: ScrimView,
    private val collapseView: ExpandableChipView,
    private val marginEnd: Float,
    expanded: Boolean,
) {

    /**
     * Callback when the panel collapsed or expanded
     */
    var onStateChange: ((expanded: Boolean) -> Unit)? = null

    /** Callback when the chip panel is shown (true) or hidden (false) for a new chip list. */
    var onVisibilityChanged: ((visible: Boolean) -> Unit)? = null

    /** The panel and the container its chips sit in. */
    val panelView: LinearLayout get() = container
    val chipContainer: LinearLayout get() = container

    /** A new chip list first closes the expanded panel. */
    val needsReset: Boolean get() = expanded

    fun reset() = collapse()

    /**
     * Whether the panel expanded
     */
    var expanded = false

    var animator: ObjectAnimator? = null

    private val chipState = ChipSelectionState()

    /** The selection that ViewActionRunnable checks again in the chips on screen once a new list is laid out. */
    val quareTix: ChipSelectionState get() = chipState
    val chipSource: QuareTixController get() = this

    /** The chips on screen: the expanded panel's while it is open, else the collapsed row's. */
    fun getChipValues(): ViewGroup = if (expanded) chipView.chipGroup else collapseView.chipGroup

    /**
     * The chip view shown while the panel is expanded
     */
    val chipView by lazy {
        val context = container.context
        CollapseChipView(context).apply {
            setOnCollapseListener(QuareTixCollapseAction(this@QuareTixController))
            val layoutParams = layoutParams
            val marginLayoutParams = ViewGroup.MarginLayoutParams(layoutParams)
            marginLayoutParams.marginEnd = DisplayUtil.toPx(marginEnd, context.resources.displayMetrics)
            this.layoutParams = marginLayoutParams
        }
    }

    /**
     * With no ViewGroup parent the content swap still runs, only without the 100 ms layout
     * animation.
     */
    private fun runWithTransition(function: () -> Unit) {
        val parent = container.parent
        if (parent is ViewGroup) {
            val transition = AutoTransition().setDuration(100)
            // The transition is scoped to the parent, so the container's own size change is
            // animated along with the swapped content.
            TransitionManager.beginDelayedTransition(parent, transition)

            function()

            TransitionManager.endTransitions(container)
        } else {
            function()
        }
    }

    init {
        collapseView.setOnExpandListener {
            // The flag, view swap and scrim fade-in only change when no scrim animation is running.
            if (animator == null || animator?.isRunning == false) {
                this.expanded = true
                onStateChange?.invoke(true)
                // Reset to transparent before showing, so the fade always runs from 0 to 1, even
                // after an earlier fade-out.
                scrimView.alpha = 0f
                scrimView.isVisible = true

                animator = ObjectAnimator.ofFloat(scrimView, "alpha", 1f)
                    .setDuration(100)
                    .also { it.start() }

                runWithTransition(QuareTixRestoreAction(this))

                // Selection state follows whichever chip group is on screen, so it is re-attached
                // on every switch.
                chipState.attach(chipView.chipGroup)
                val selectedPosition = chipState.selectedPosition()
                // Bring the selected chip into view once the chip group has been laid out
                chipView.chipGroup.post {
                    // getChildAt returns null for an out-of-range position, such as an empty
                    // group, so no scroll happens.
                    chipView.chipGroup.getChildAt(selectedPosition)?.let { chip ->
                        chipView.scrollTo(chip.left, 0)
                    }
                }
            }
        }

        val collapseLayoutParams = collapseView.layoutParams
        // Copying the existing params keeps width and height; only the end margin changes.
        ViewGroup.MarginLayoutParams(collapseLayoutParams).apply {
            marginEnd = DisplayUtil.toPx(
                this@QuareTixController.marginEnd,
                collapseView.context.resources.displayMetrics,
            )
            collapseView.layoutParams = this
        }

        // The container always holds exactly one chip view, so it is cleared before each add.
        container.removeAllViews()
        container.addView(collapseView)

        collapseView.chipGroup?.let { chipGroup ->
            chipState.attach(chipGroup)
        }

        chipState.expanded = expanded

        scrimView.setOnClickListener { collapse() }
    }

    /** Closes the expanded panel, or opens the collapsed one. */
    fun toggle() {
        if (expanded) collapse() else collapseView.expand()
    }

    fun collapse() {
        expanded = false
        onStateChange?.invoke(false)

        animator = ObjectAnimator.ofFloat(scrimView, "alpha", 0f).apply {
            duration = 100
            // The listener hides the scrim once the fade-out ends, so it no longer covers the
            // content.
            addListener(ScrimFadeOutListener(scrimView))
            start()
        }

        runWithTransition {
            container.removeAllViews()
            container.addView(collapseView)
        }

        collapseView.chipGroup?.let { chipGroup ->
            chipState.attach(chipGroup)
        }
    }

    /**
     * Observe chips and automatically update them in the expanded/collapse chip view
     */
    fun bindChips(wrappers: LiveData<List<SubCategoryWrapper>>, lifecycleOwner: LifecycleOwner) {
        // This observer is registered first, so the selection state receives each list before the
        // chips are rebuilt.
        wrappers.observe(lifecycleOwner, chipState)
        wrappers.observe(
            lifecycleOwner,
            Observer { subCategories ->
                val chipList = subCategories.map { it ->
                    val checkAction =
                        CheckActionListener { checked, clickedView ->
                            if (checked) {
                                clickedView.isChecked = true
                                // The previously checked chip is reverted before the new one is
                                // recorded, leaving a single checked chip.
                                chipState.checkedChip?.revert()
                                chipState.check(chip = clickedView)
                                clickedView.scrollTo(0, 0)
                            } else {
                                chipState.clearCheck()
                            }
                        }

                    Chip(it.categoryId, it.displayName, it.isSelected, checkAction)
                }
                // Both views get the same chip list, so the collapsed and expanded views show
                // identical chips.
                chipView.setOrUpdateChipList(chipList)
                collapseView.setOrUpdateChipList(chipList)
            },
        )
    }
}
