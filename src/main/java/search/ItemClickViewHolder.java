/*
 * Row holder with no views of its own: bind records the SearchClickItem and position, and a tap on
 * the row forwards both to the listener, if one is set.
 */
package search;

import android.view.View;

import searchitem.SearchClickItem;
import searchitem.SearchItem;
import searchlist.SearchAdapter;

public class ItemClickViewHolder extends BaseViewHolder implements View.OnClickListener {

    public SearchClickItem item;
    public SearchAdapter.OnItemClickListener listener;
    public int position;

    public ItemClickViewHolder(View itemView, SearchAdapter.OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(SearchItem content, int position) {
        item = (SearchClickItem) content;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
