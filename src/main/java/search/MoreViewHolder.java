/*
 * Toggle row that expands or collapses the search history. The row shows an up arrow and the
 * "less" text when the item reports true, and a down arrow and the "more" text otherwise.
 */
package search;

import app.startup.R;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import searchitem.SearchItem;
import searchitem.SearchMoreItem;
import searchlist.SearchAdapter;
import tint.DrawableTintHelper;

public class MoreViewHolder extends BaseViewHolder implements View.OnClickListener {

    public SearchMoreItem item;
    public int position;
    public SearchAdapter.OnItemClickListener listener;

    public TextView titleView;

    public MoreViewHolder(View itemView, SearchAdapter.OnItemClickListener listener) {
        super(itemView);
        titleView = (TextView)itemView.findViewById(R.id.search_more_title);
        this.listener = listener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(SearchItem content, int position) {
        item = (SearchMoreItem) content;
        this.position = position;

        updateTitle();
    }

    /**
     * The tinted arrow goes in the right compound-drawable slot.
     */
    public final void updateTitle() {
        Drawable leftDrawable;

        if(item.getData()) {
            leftDrawable = DrawableTintHelper.getTintedDrawable(R.drawable.icon_navi_arrowup, -0x1000000, -0x1000000);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
            titleView.setText(R.string.search_less_history);
        } else {
            leftDrawable = DrawableTintHelper.getTintedDrawable(R.drawable.icon_navi_arrowdown, -0x1000000, -0x1000000);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, leftDrawable, null);
            titleView.setText(R.string.search_more_history);
        }
    }

    /**
     * The listener receives the item before its state flips, so it sees the state the row showed
     * when tapped. If no listener is set, nothing flips and the title stays as it is.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(item, position);

            // The new state is written to the item, so a later rebind of this item keeps it.
            // updateTitle then redraws from it.
            item.expanded = !item.getData();

            updateTitle();
        }
    }
}
