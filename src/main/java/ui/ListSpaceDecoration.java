/*
 * Item decoration that gives every row left, right and bottom margins from dimension resources.
 * Only the row at adapter position 0 gets the extra top margin passed in.
 */
package ui;

import app.startup.R;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.startup.AppContextHolder;
/**
 * RecyclerView 直向間隔設定。
 */
public class ListSpaceDecoration extends RecyclerView.ItemDecoration {

    public int firstItemTopMargin;

    public ListSpaceDecoration(int firstItemTopMargin) {
        this.firstItemTopMargin = firstItemTopMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // The dimensions are read again from resources on each call, not cached.
        int space = AppContextHolder.getAppResources().getDimensionPixelSize(R.dimen.middle_space);
        int defaultBottomMargin = space;

        int leftMargin = AppContextHolder.getAppResources()
                .getDimensionPixelSize(R.dimen.middle_margin_left);
        int rightMargin = AppContextHolder.getAppResources()
                .getDimensionPixelSize(R.dimen.middle_margin_right);

        int topMargin = 0;

        // A view with no adapter position returns -1, so it gets no top margin, like any other row
        // after the first.
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition == 0) {
            topMargin = firstItemTopMargin;
        }

        int bottomMargin = defaultBottomMargin;

        outRect.set(leftMargin, topMargin, rightMargin, bottomMargin);
    }
}
