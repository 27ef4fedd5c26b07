/*
 * Shows a theme product with an image, a title and a price that includes a currency symbol. bind
 * fills these from the item's ProductItem and stores the item's position. onClick tracks that
 * position, 1-based, under labels from the item's tracking key, then forwards the click through
 * the base holder.
 */
package app.home.viewholder;

import app.startup.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.Analytics;
import app.poller.ImageLoader;
import homeitem.Item;
import homeitem.ThemeProductItem;
import layoutitem.ProductItem;
import price.PriceFormatHelper;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;
import tracking.TrackingKeys;

public class ThemeProductViewHolder extends Holder<Item> implements View.OnClickListener {

    public ImageView image;
    public TextView title;
    public TextView price;

    public int position;

    public ThemeProductViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);

        itemView.setOnClickListener(this);

        image = (ImageView) itemView.findViewById(R.id.vh_shop_home_sp_theme_pd_img);
        title = (TextView) itemView.findViewById(R.id.vh_shop_home_sp_theme_pd_title);
        price = (TextView) itemView.findViewById(R.id.vh_shop_home_sp_theme_pd_price);
    }

    @Override
    public void bind(Item uncast, int position) {
        ThemeProductItem item = (ThemeProductItem) uncast;
        this.item = item;
        bindPosition = position;

        // The item's own position, used for analytics in onClick.
        this.position = item.position;

        ProductItem product = item.product;
        // https: is prepended without stripScheme, so the URL must be scheme-relative.
        ImageLoader.with(itemView.getContext()).load(new StringBuilder("https:").append(product.getImageUrl()).toString(), image);

        title.setText(product.getTitle());

        // The price comes from product.data, not from the ProductItem wrapper.
        PriceFormatHelper.PriceText priceFormatSpan = PriceFormatHelper.parse(product.data.getPrice());
        priceFormatSpan.setShowCurrencySymbol(true);
        price.setText(priceFormatSpan.toString());
    }

    @Override
    public void onClick(View view) {
        Analytics.getTracker().setScreenName(TrackingKeys.getLabel(item.getTrackingKey()));
        // position + 1 gives a 1-based index.
        Analytics.getTracker().trackEvent(itemView.getContext().getString(R.string.fa_home), TrackingKeys.getAction(item.getTrackingKey()), position + 1, null);
        notifyItemClick();
    }
}
