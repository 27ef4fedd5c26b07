/*
 * Shows the shop home rows in a RecyclerView. setItems replaces the whole list, each item's
 * viewType picks the holder that ViewHolders.create builds, and onBindViewHolder hands that holder
 * its item and position. The constructor's listener goes to every holder.
 */
package shophome;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import homeitem.Item;

/** The shop home list: one row an item, each in the holder of its row kind. */
public class ShopHomeAdapter extends RecyclerView.Adapter<ViewHolders.Holder<Item>> {
    public final List<Item> items = new ArrayList<>();
    public final ItemClickListener listener;

    public ShopHomeAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the new items into the adapter's own list, so later changes to the caller's list do
     * not show; notifyDataSetChanged then redraws every row.
     */
    public void setItems(List<? extends Item> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @NonNull
    @Override
    public ViewHolders.Holder<Item> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolders.create(parent, viewType, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolders.Holder<Item> holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
