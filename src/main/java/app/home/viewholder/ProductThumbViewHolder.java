/*
 * Shows a product thumbnail where the ImageView is the whole item view. bind loads the product
 * image over HTTPS and remembers the item's position. onClick reports that position, 1-based,
 * under tracking labels from the item's key, then forwards the click through the base holder.
 */
package app.home.viewholder;

import app.startup.R;

import android.view.View;
import android.widget.ImageView;

import analytics.Analytics;
import app.poller.ImageLoader;
import homeitem.Item;
import homeitem.ProductThumbItem;
import layoutitem.ProductItem;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;
import tracking.TrackingKeys;

public class ProductThumbViewHolder extends Holder<Item> implements View.OnClickListener {

    public ImageView image;
    public int position;

    public ProductThumbViewHolder(ImageView itemView, ItemClickListener listener) {
        super(itemView, listener);
        this.image = itemView;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Item uncast, int position) {
        ProductThumbItem item = (ProductThumbItem) uncast;
        this.item = item;
        bindPosition = position;
        // Stored from the item, not from the adapter position, for use in onClick.
        this.position = item.position;

        final ProductItem product = item.product;

        // https: is prepended without stripScheme, so getImageUrl must return a scheme-relative
        // URL such as //host/p.jpg.
        ImageLoader.with(itemView.getContext()).load(new StringBuilder("https:").append(product.getImageUrl()).toString(), image);
    }

    @Override
    public void onClick(View view) {
        Analytics.getTracker().setScreenName(TrackingKeys.getLabel(item.getTrackingKey()));
        // position + 1 turns the 0-based index into a 1-based value.
        Analytics.getTracker().trackEvent(itemView.getContext().getString(R.string.fa_home), TrackingKeys.getAction(item.getTrackingKey()), position + 1, null);
        notifyItemClick();
    }
}
