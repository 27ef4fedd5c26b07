package shophome;

import homeitem.Item;

/** Hears a tap on a shop home row: the row's item and its place in the list. */
public interface ItemClickListener {
    void onItemClick(Item item, int position);
}
