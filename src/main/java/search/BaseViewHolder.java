/*
 * Generic base for search-list row holders, each binding one SearchItem subtype at an adapter
 * position.
 */
package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import searchitem.SearchItem;

public abstract class BaseViewHolder<T extends SearchItem> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T content, int position);
}
