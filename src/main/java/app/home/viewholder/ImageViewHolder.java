/*
 * Displays a single full-image home item in an ImageView that is the whole item view. bind cancels
 * any load still pending for that view and then starts a new HTTPS load. A tap sends a screen name
 * and an event without a position value, then forwards the click through the base holder.
 */
package app.home.viewholder;

import app.startup.R;

import android.view.View;
import android.widget.ImageView;

import analytics.Analytics;
import app.poller.ImageLoader;
import app.startup.AppContextHolder;
import homeitem.ImageItem;
import homeitem.Item;
import layoutitem.ProductItem;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;
import util.AppInfo;

public class ImageViewHolder extends Holder<Item> implements View.OnClickListener {

    public ImageView image;

    /**
     * The item view itself is the image, so the constructor has no view lookup.
     */
    public ImageViewHolder(ImageView itemView, ItemClickListener listener) {
        super(itemView, listener);
        this.image = itemView;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Item uncast, int position) {
        ImageItem item = (ImageItem) uncast;
        this.item = item;
        bindPosition = position;

        ProductItem product = item.product;
        String path = product.getImageUrl();

        // Clear any previous image request before loading the new one.
        ImageLoader imageLoader = ImageLoader.with(image.getContext());
        // Without this, a slow earlier request could finish after the new one and show the old
        // item's picture in a recycled row.
        imageLoader.requests.clear(image);
        // stripScheme removes whatever scheme the URL has, and https: is added back so every load
        // uses HTTPS.
        ImageLoader.with(image.getContext()).load(new StringBuilder("https:").append(AppInfo.stripScheme(path)).toString(), image);
    }

    @Override
    public void onClick(View view) {
        Analytics.getTracker().setScreenName(AppContextHolder.getAppResources().getString(R.string.ga_label_sp_image));
        // The two nulls mean no value and no extra data are attached to this event.
        Analytics.getTracker().trackEvent(itemView.getContext().getString(R.string.fa_home), itemView.getContext().getString(R.string.fa_old_image), null, null);
        notifyItemClick();
    }
}
