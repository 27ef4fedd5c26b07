/*
 * Row for one search-history entry: bind stores the item and position and shows its text, and a
 * tap on the whole row reports them to the adapter's listener.
 */
package search;

import app.startup.R;

import android.view.View;
import android.widget.TextView;

import searchitem.SearchHistoryItem;
import searchitem.SearchItem;
import searchlist.SearchAdapter;

public class HistoryViewHolder extends BaseViewHolder implements View.OnClickListener {

    public SearchHistoryItem item;
    public int position;
    public SearchAdapter.OnItemClickListener listener;

    public TextView titleView;

    public HistoryViewHolder (View itemView, SearchAdapter.OnItemClickListener listener) {
        super(itemView);
        titleView = (TextView)itemView.findViewById(R.id.search_history_title);
        this.listener = listener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(SearchItem content, int position) {
        item = (SearchHistoryItem) content;
        this.position = position;

        titleView.setText(item.text);
    }

    @Override
    public void onClick(View view) {
        // With no listener the tap is ignored.
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
