/*
 * Row for one search suggestion: bind keeps the item and position and shows its text, and tapping
 * the row passes both to the listener.
 */
package search;

import app.startup.R;

import android.view.View;
import android.widget.TextView;

import searchitem.SearchItem;
import searchitem.SearchSuggestItem;
import searchlist.SearchAdapter;

public class SuggestViewHolder extends BaseViewHolder implements View.OnClickListener {

    public SearchSuggestItem item;
    public int position;
    public SearchAdapter.OnItemClickListener listener;

    public TextView titleView;

    public SuggestViewHolder (View itemView, SearchAdapter.OnItemClickListener listener) {
        super(itemView);
        titleView = (TextView)itemView.findViewById(R.id.search_suggest_title);
        this.listener = listener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(SearchItem content, int position) {
        item = (SearchSuggestItem) content;
        this.position = position;

        titleView.setText(item.text);
    }

    @Override
    public void onClick(View view) {
        // A null listener makes the tap a no-op.
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
