/*
 * Shows a product banner image scaled to screen width, using a fixed 640 px reference as the
 * picture width. bind sizes the ImageView before loading, so the row has its final height while
 * the picture downloads. When no height can be derived, it falls back to a default drawable. The
 * product is stored as the view's tag. Clicks are tracked with labels looked up from the item's
 * tracking key.
 */
package app.home.viewholder;

import app.startup.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import analytics.Analytics;
import app.poller.ImageLoader;
import homeitem.Item;
import homeitem.ProductImageItem;
import layoutitem.ProductItem;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;
import tracking.TrackingKeys;
import util.AppInfo;

public class ProductImageViewHolder extends Holder<Item> implements View.OnClickListener {

    public ImageView image;

    public ProductImageViewHolder(ImageView itemView, ItemClickListener listener) {
        super(itemView, listener);
        this.image = itemView;
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(Item uncast, int position) {
        ProductImageItem item = (ProductImageItem) uncast;
        this.item = item;
        bindPosition = position;

        final ProductItem product = item.product;
        // expectHeight works out to screenWidth * picHeight / 640. For example, a 1080 px screen
        // and a picHeight of 320 give ratio 2, so the height is 540.
        float expectRatio = 640f / product.data.getPicHeight();
        int expectHeight = Math.round(AppInfo.getWidth(itemView.getContext()) / expectRatio);

        image.setVisibility(View.VISIBLE);

        String scheme = "https:";
        String sanitizedUrl = AppInfo.stripScheme(product.getImageUrl());
        // If picHeight is 0, the ratio is Infinity and width / Infinity rounds to 0, so this
        // branch is skipped and the fallback runs.
        if(expectHeight != 0){
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.height = expectHeight;
        }
        else{
                // Fallback to default.
                image.setImageDrawable(ContextCompat.getDrawable(image.getContext(), R.drawable.bg_default));
                ViewGroup.LayoutParams params = image.getLayoutParams();
                // The height comes from the default drawable just set, so it must stay set before
                // this read.
                params.height = image.getDrawable().getIntrinsicHeight();
        }
        // The load runs in both branches; in the fallback case the default drawable shows until
        // the image replaces it.
        ImageLoader.with(itemView.getContext()).load(scheme + sanitizedUrl, image);
        image.setTag(product);
    }

    @Override
    public void onClick(View view) {
        // The tracking key selects both the screen label and the event action; no position is
        // sent.
        Analytics.getTracker().setScreenName(TrackingKeys.getLabel(item.getTrackingKey()));
        Analytics.getTracker().trackEvent(itemView.getContext().getString(R.string.fa_home), TrackingKeys.getAction(item.getTrackingKey()), null, null);        notifyItemClick();
    }
}
