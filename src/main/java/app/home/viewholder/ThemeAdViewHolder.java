/*
 * Shows a theme advertisement image. bind loads the product image over HTTPS after removing any
 * scheme. A tap on the image is tracked with labels from the item's tracking key and then
 * forwarded through the base holder.
 */
package app.home.viewholder;

import app.startup.R;

import android.view.View;
import android.widget.ImageView;

import analytics.Analytics;
import app.poller.ImageLoader;
import homeitem.Item;
import homeitem.ThemeAdItem;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;
import tracking.TrackingKeys;
import util.AppInfo;

public class ThemeAdViewHolder extends Holder<Item> implements View.OnClickListener {

    public ImageView image;

    public ThemeAdViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
        image = (ImageView) itemView.findViewById(R.id.sp_theme_template_ad);
        // The listener is on the image only, so taps elsewhere in the item view are not handled.
        image.setOnClickListener(this);
    }

    @Override
    public void bind(Item uncast, int position) {
        ThemeAdItem item = (ThemeAdItem) uncast;
        this.item = item;
        bindPosition = position;

        String scheme = "https:";
        // Whatever scheme the URL has is removed, and https: is added back.
        String sanitizedUrl = AppInfo.stripScheme(item.product.getImageUrl());
        ImageLoader.with(itemView.getContext()).load(scheme + sanitizedUrl, image);
    }

    @Override
    public void onClick(View view) {
        Analytics.getTracker().setScreenName(TrackingKeys.getLabel(item.getTrackingKey()));
        // No position value is sent with this event.
        Analytics.getTracker().trackEvent(itemView.getContext().getString(R.string.fa_home), TrackingKeys.getAction(item.getTrackingKey()), null, null);        notifyItemClick();
    }
}
