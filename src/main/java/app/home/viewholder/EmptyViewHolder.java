/*
 * Placeholder holder: it binds nothing and handles no clicks. It passes null to the base holder
 * instead of the given click listener.
 */
package app.home.viewholder;

import android.view.View;

import homeitem.Item;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;

public class EmptyViewHolder extends Holder<Item> implements View.OnClickListener {

    public EmptyViewHolder(View itemView, ItemClickListener listener) {
        // The listener argument is ignored here.
        super(itemView, null);
    }

    @Override
    public void bind(Item item, int position) {
    }

    @Override
    public void onClick(View view) {
    }
}
