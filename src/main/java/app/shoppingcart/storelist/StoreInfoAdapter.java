/*
 * Feeds a list of store details to a RecyclerView. Each row inflates the store info layout, and
 * binding hands the StoreInfo at that position to the view holder.
 */
package app.shoppingcart.storelist;

import cartresources.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import storelistdata.StoreInfo;

import storelistholder.StoreInfoViewHolder;
import storelistholder.StoreListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreInfoAdapter extends RecyclerView.Adapter {

    /**
     * The list is public and starts empty. Code that changes it must tell the adapter, or the
     * RecyclerView will not redraw.
     */
    public List<StoreInfo> storeInfoList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return storeInfoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast to StoreListViewHolder, so the holder made in onCreateViewHolder must
        // be of that type, or this cast throws.
        StoreInfo item = storeInfoList.get(position);
        ((StoreListViewHolder) holder).bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.storelist_store_info, parent, false);
        return new StoreInfoViewHolder(view);
    }

}
