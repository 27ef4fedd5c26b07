/*
 * Shows a search-list section header whose text and background are chosen from the int data of a
 * SearchHeaderItem.
 */
package search;

import app.startup.R;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import searchitem.SearchHeaderItem;
import searchitem.SearchItem;

public class HeaderViewHolder extends BaseViewHolder {

    public TextView titleView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView)itemView.findViewById(R.id.search_header_title);
    }

    @Override
    public void bind(SearchItem content, int position) {
        int data = ((SearchHeaderItem) content).getData();

        // 101: search history header, 102: popular keywords header
        switch (data) {
            case 101:
                titleView.setBackgroundResource(R.color.white);
                titleView.setText(itemView.getContext().getString(R.string.search_history));
                break;
            case 102:
                titleView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                titleView.setText(itemView.getContext().getString(R.string.popular_keywords));
                break;
        }
    }
}
