/*
 * Arranges children left to right and wraps them into rows, like text. onMeasure and onLayout both
 * call layoutItems: the measure pass sizes the children and sets this view's height from the rows,
 * and the layout pass repeats the same walk to place each child. itemSideMargin and
 * itemBottomMargin set the gaps between items and between rows.
 */
package app.flowlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    public int itemSideMargin = 0;
    public int itemBottomMargin = 0;

    public FlowLayout(Context context) {
        super(context);
    }

    /**
     * Width is taken from getMeasuredWidth(), so when measure is true, super.onMeasure must
     * already have run. With a width of 100, children 40 wide and a side margin of 10, the first
     * sits at 0 and the second at 50; the third would need 100+40 > 100, so it wraps.
     */
    public final void layoutItems(int width, int height, boolean measure) {
        if (measure) {
            measureChildren(width, height);
        }

        int count = getChildCount();
        int x = 0;
        int y = 0;
        // Holds the tallest child in the current row; MIN_VALUE marks a row with nothing in it
        // yet.
        int row = Integer.MIN_VALUE;
        int compatWidth = getMeasuredWidth();
        
        for (int i = 0; i < count; ++i) {
            View child = this.getChildAt(i);
            int wdt = child.getMeasuredWidth();
            int hgt = child.getMeasuredHeight();
            // The i > 0 test keeps the first child on row zero even when it is wider than the
            // view. The side margin is not counted in this fit check.
            if (i > 0 && x + wdt > compatWidth) {
                x = 0;
                // The next row starts below the tallest child of the finished row plus the bottom
                // margin.
                y = y + row + this.itemBottomMargin;
                row = Integer.MIN_VALUE;
            }
            if (row < hgt) {
                row = hgt;
            }
            if (!measure) {
                child.layout(x, y, x + wdt, y + hgt);
            }
            x = x + wdt + this.itemSideMargin;
        }

        // With no children, row stays MIN_VALUE, so it counts as zero height.
        int layoutHeight = y + Math.max(row, 0);
        // Only the height comes from the rows; the width is kept from super.onMeasure.
        if (measure) {
            this.setMeasuredDimension(compatWidth, layoutHeight);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are repositioned on every layout pass.
        this.layoutItems(-1, -1, false);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so getMeasuredWidth() holds the width that layoutItems wraps
        // against.
        this.layoutItems(widthMeasureSpec, heightMeasureSpec, true);
    }

    public void setItemBottomMargin(int bottomMargin) {
        this.itemBottomMargin = bottomMargin;
    }

    public void setItemSideMargin(int sideMargin) {
        this.itemSideMargin = sideMargin;
    }
}
