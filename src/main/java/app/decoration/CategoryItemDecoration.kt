/*
 * Computes item offsets for a RecyclerView of categories, using the public fields and setters that
 * getItemOffsets reads on every call. GRID mode lays items out in two columns with half gaps
 * between neighbours. Every other mode, null included, stacks items vertically. When hasHeader is
 * set, adapter position 0 is spaced as a header, apart from the content.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import app.startup.AppContextHolder
import app.startup.R
import com.torlanix.category.DisplayMode

class CategoryItemDecoration : RecyclerView.ItemDecoration() {

    @JvmField
    var displayMode: DisplayMode? = null

    @JvmField
    var hasHeader = false

    @JvmField
    var headerTop = 0

    @JvmField
    var spacing = 0

    @JvmField
    var fullWidthHeader: Boolean = false

    fun setDisplayMode(mode: DisplayMode) {
        displayMode = mode
    }

    /**
     * A null argument is ignored, so the previous headerTop stays.
     */
    fun setHeaderTop(integer: Int?) {
        integer?.let { notNullInt ->
            this.headerTop = notNullInt
        }
    }

    /**
     * getDimension returns pixels as a float, and toInt truncates it, so 7.9 becomes 7.
     */
    fun setSpacingRes(@DimenRes spacing: Int) {
        this.spacing =
            AppContextHolder.getAppResources().getDimension(spacing).toInt()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        when {
            // In the stacked modes, position 0 gets headerTop on top, plus spacing when it is not
            // a header, and every item gets spacing below it.
            displayMode != DisplayMode.GRID -> {
                if (position == 0) {
                    if (hasHeader) {
                        outRect.top = headerTop
                    } else {
                        outRect.top = headerTop + spacing
                    }
                }

                outRect.bottom = spacing

                if (displayMode == DisplayMode.LIST || displayMode == DisplayMode.LARGE) {
                    val marginLeft =
                        AppContextHolder.getAppResources().getDimensionPixelSize(R.dimen.small_margin_left)
                    val marginRight =
                        AppContextHolder.getAppResources().getDimensionPixelSize(R.dimen.small_margin_right)
                    // A header spans edge to edge unless fullWidthHeader is set, in which case it
                    // gets the same side margins as the content.
                    if (position == 0 && hasHeader) {
                        outRect.left = if (fullWidthHeader) marginLeft else 0
                        outRect.right = if (fullWidthHeader) marginRight else 0
                    } else {
                        outRect.left = marginLeft
                        outRect.right = marginRight
                    }
                } else {
                    outRect.left = spacing
                    outRect.right = spacing
                }
            }

            else -> {
                if (hasHeader && parent.getChildAdapterPosition(view) == 0) {
                    //header
                    outRect.left = if (fullWidthHeader) spacing else 0
                    outRect.right = if (fullWidthHeader) spacing else 0
                    outRect.bottom = 0
                    outRect.top = headerTop
                } else {
                    //content
                    val first = if (hasHeader) 1 else 0
                    val second = first + 1
                    // Only the first row gets a top gap. Without a header, that gap also includes
                    // headerTop, so headerTop 24 and spacing 16 give positions 0 and 1 a top of
                    // 40.
                    if (position == first || position == second) {
                        outRect.top =
                            if (first == 1) spacing else headerTop + spacing
                    } else {
                        outRect.top = 0
                    }

                    // Two columns; a header item shifts which positions fall in each column.
                    val isStart =
                        (position % 2 == 0 && hasHeader) || (position % 2 != 0 && !hasHeader)
                    // Each item of a pair gives spacing / 2 on the side it shares with its
                    // neighbour and full spacing on its outer side. With spacing 16, the gap
                    // between the two items and the gaps at both edges all come to 16.
                    if (isStart) {
                        outRect.left = spacing / 2
                        outRect.right = spacing
                    } else {
                        outRect.left = spacing
                        outRect.right = spacing / 2
                    }
                    outRect.bottom = spacing
                }
            }
        }
    }
}
