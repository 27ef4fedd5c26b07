/*
 * Shows a titled group of tag chips that folds to its first ten tags and unfolds to all of them,
 * with a "more" row whose icon turns to show the state. bind chooses between a plain full list and
 * the foldable mode. In foldable mode, changes go through runWithTransition so that a layout
 * handler found from the item can animate them. A ScrollChangeListener keeps visibleRect current
 * while the item is attached, and collapseTags reads it to decide between folding in place and
 * folding and then scrolling the list back to the item.
 */
package product.filter.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.product.filter.ProductFilterAdapter
import app.startup.R.id as IdRes2
import app.startup.R.string as StringRes2
import app.view.layoutchange.LayoutChangeHelper
import app.poller.findView as bindView
import ralrenia.ClickActionListener
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import filtermodel.FilterItem
import ui.ProductTagAdapter

class ExpandableTagViewHolder(
    itemView: View,
    val listener: ProductFilterAdapter.ProductFilterListener
) : FilterViewHolder(itemView) {
    private val titleView: TextView by bindView(itemView, IdRes2.product_filter_tag_group_title)
    private val chipGroupView: ChipGroup by bindView(itemView, IdRes2.product_filter_tag_chip_group)
    /**
     * Built eagerly, so chipGroupView is resolved as soon as the holder is constructed.
     */
    private val chipGroupAdapter: ProductTagAdapter = ProductTagAdapter(chipGroupView)
    private val moreLayout: ConstraintLayout by bindView(itemView, IdRes2.product_filter_tag_more_layout)
    private val moreIconView: TextView by bindView(itemView, IdRes2.product_filter_tag_group_more_icon)
    private val moreTextView: TextView by bindView(itemView, IdRes2.product_filter_tag_group_more_text)
    private val dividerView: View by bindView(itemView, IdRes2.product_filter_tag_group_divider)
    /**
     * Placeholder until the first bind; the tag click handler reads its key at click time, so
     * clicks report the item bound last.
     */
    var selectedWrapper: FilterItem.ExpandableTag = FilterItem.ExpandableTag("", "", listOf(), false)
    /**
     * Filled by ScrollChangeListener with the part of itemView that is visible, in the item's own
     * coordinates; collapseTags compares its top with collapsedHeight.
     */
    var visibleRect = Rect()

    init {
        val scrollChangeListener = ScrollChangeListener(itemView, this)
        // Covers a view that is already attached when the holder is built, since the attach
        // callback below would not fire until the next attach.
        if (itemView.isAttachedToWindow) itemView.viewTreeObserver.addOnScrollChangedListener(scrollChangeListener)
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(scrollChangeListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollChangeListener)
            }
        })
        // Requests the opposite of the chip's current selection, so each click toggles it.
        chipGroupAdapter.tagClickListener =
            { listener.onTagSelected(selectedWrapper.key, it.value, it.label, !it.selected) }
    }

    override fun bind(wrapper: FilterItem) {
        if (wrapper !is FilterItem.ExpandableTag) return
        // INVISIBLE keeps the divider's space, so the row height stays the same either way.
        if (wrapper.hideDivider) dividerView.visibility = View.INVISIBLE else dividerView.visibility = View.VISIBLE
        selectedWrapper = wrapper
        titleView.text = wrapper.title
        // Ten tags or fewer and not fixed means every tag shows and the more row is hidden;
        // otherwise the row shows, so 8 fixed tags still get it, and showTags keeps all 8.
        if (wrapper.tags.size <= 10 && !wrapper.fixed) {
            chipGroupAdapter.submitList(selectedWrapper.tags)
            moreLayout.visibility = View.GONE
        } else {
            moreLayout.visibility = View.VISIBLE
            if (selectedWrapper.expanded) {
                moreTextView.text = itemView.context.getString(StringRes2.product_filter_show_less)
                // Measured before the full list is submitted, so this is the current height minus
                // the more row; collapseTags later uses it as the fold point.
                selectedWrapper.collapsedHeight = itemView.measuredHeight - moreLayout.measuredHeight
                runWithTransition(true) {
                    chipGroupAdapter.submitList(selectedWrapper.tags)
                    rotateMoreIcon(true, 180.0f)
                }
            } else {
                // Not animated, so the tags are cut to ten and the icon goes to 0 degrees at once.
                collapseTags(false)
            }
            moreLayout.setOnClickListener(ClickActionListener(this))
        }
    }

    private fun runWithTransition(isAnimated: Boolean, changeLayout: () -> Unit) {
        val layoutChangeHandler = LayoutChangeHelper.findLayoutHandler(itemView)
        // With no layout handler found, the change is applied directly even when animation was
        // asked for.
        if (!isAnimated || layoutChangeHandler == null) {
            changeLayout()
        } else {
            var recyclerView: MaxHeightRecyclerView? = findRecyclerView(itemView)
            // The list is passed on only when it sits at its height cap, for example
            // measuredHeight 600 with maxHeight 600; otherwise null is passed.
            recyclerView = when {
                recyclerView != null && (recyclerView.measuredHeight == recyclerView.maxHeight) -> recyclerView
                else -> null
            }
            layoutChangeHandler.onLayoutChanged(
                changeLayout, itemView as? ViewGroup, recyclerView
            )
        }
    }

    /**
     * @param isAnimated: whether the tags change and the more icon rotation are animated
     */
    fun collapseTags(isAnimated: Boolean) {
        moreTextView.text = itemView.context.getString(StringRes2.product_filter_show_more)
        // Example: with collapsedHeight 300, a visibleRect.top of 120 folds in place with the
        // transition, while a top of 450 would leave the folded item above the screen, so it folds
        // at once and the list scrolls back to it.
        if (visibleRect.top < selectedWrapper.collapsedHeight) {
            runWithTransition(isAnimated) { showTags(isAnimated) }
        } else {
            showTags(isAnimated)
            findRecyclerView(itemView)?.run {
                val position = getChildAdapterPosition(itemView)
                // Posted so the scroll runs after the new, shorter layout.
                post { smoothScrollToPosition(position) }
            }
        }
    }

    fun showTags(isAnimated: Boolean) {
        // Takes at most the first ten tags; with 4 tags the range is 0 until 4.
        val subTags = selectedWrapper.tags.subList(
            0, 10.coerceAtMost(selectedWrapper.tags.size)
        )
        chipGroupAdapter.submitList(subTags)
        rotateMoreIcon(isAnimated, 0.0f)
    }

    /**
     * Walks up the parent chain until it meets a MaxHeightRecyclerView, and returns null when the
     * chain ends or reaches a parent that is not a View.
     */
    fun findRecyclerView(itemView: View): MaxHeightRecyclerView? {
        val parent: ViewParent? = itemView.parent
        return if (parent is MaxHeightRecyclerView) {
            parent
        } else {
            //因為 tagitem 的 parent 可能會是 constrainlayout, framelayout ....
            // 所以這邊需要遞迴
            if (parent is View) findRecyclerView(parent) else null
        }
    }

    private fun rotateMoreIcon(isAnimated: Boolean, deg: Float) {
        // 180 degrees marks the unfolded state and 0 the folded one; a duration of 0 sets the
        // angle straight away.
        val duration = if (isAnimated) 250L else 0L
        moreIconView.animate().rotation(deg).setDuration(duration).start()
    }

}
