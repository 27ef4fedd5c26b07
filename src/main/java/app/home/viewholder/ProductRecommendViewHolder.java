/*
 * Binds a recommended product card with a small image, a title, a formatted price and a favorite
 * button. bind copies the item's data into the views and sets up the favorite button with the sale
 * page id, product details and tracking context. onClick records an event with a 1-based position
 * before forwarding the click through the base holder. The favorite button handles its own taps
 * apart from this click.
 */
package app.home.viewholder;

import app.startup.R;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView;
import com.torlanix.data.model.salepage.SalePageShort;

import analytics.Analytics;
import app.poller.ImageLoader;
import app.startup.AppContextHolder;
import homeitem.Item;
import homeitem.ProductRecommendItem;
import price.PriceFormatHelper;
import services.AppServices;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;
import tracking.TrackingKeys;

public class ProductRecommendViewHolder extends Holder<Item> implements View.OnClickListener {

    public ProductInfoSmallImageView image;
    public TextView title;
    public TextView price;
    public FavoriteButton favoriteButton;

    public int position;

    public ProductRecommendViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);

        // Elevation 1 gives the card a slight shadow.
        ViewCompat.setElevation(itemView, 1);
        image = (ProductInfoSmallImageView) itemView.findViewById(R.id.vh_shop_home_sp_rcmd_pic);
        title = (TextView) itemView.findViewById(R.id.vh_shop_home_sp_rcmd_title);
        price = (TextView) itemView.findViewById(R.id.vh_shop_home_sp_rcmd_price);
        favoriteButton = (FavoriteButton) itemView.findViewById(R.id.vh_shop_home_sp_rcmd_fav_btn);
        itemView.setOnClickListener(this);

    }

    @Override
    public void bind(Item uncast, int position) {
        ProductRecommendItem item = (ProductRecommendItem) uncast;
        this.item = item;
        bindPosition = position;
        // The item's own list position is kept for the analytics value in onClick.
        this.position = item.position;

        // Unlike the other holders, this URL is loaded exactly as the item returns it, with no
        // scheme added.
        ImageLoader.with(itemView.getContext()).load(item.getImageUrl(), image);

        title.setText(item.getTitle());

        // The price is parsed into a PriceText and rendered with a currency symbol.
        PriceFormatHelper.PriceText priceFormatSpan = PriceFormatHelper.parse(item.getPrice());
        priceFormatSpan.setShowCurrencySymbol(true);
        String priceText = priceFormatSpan.toString();

        price.setText(priceText);
        // A fixed price colour is applied on every bind, so recycled rows do not keep an older
        // colour.
        price.setTextColor(AppServices.getInstance().getResources().getColor(R.color.font_price));

        // item.info.data must be a SalePageShort; its SalePageId identifies the product for the
        // favorite state.
        favoriteButton.setSalePage(((SalePageShort) item.info.data).SalePageId, false);
        // getPrice returns a BigDecimal that is converted to double here and must not be null.
        favoriteButton.setProductInfo(item.getTitle(), item.getPrice().doubleValue(), null, item.getImageUrl());
        // Both strings give the button the source and screen names for its own tracking.
        favoriteButton.setFrom(favoriteButton.getContext().getString(R.string.ga_data_category_favorite_homepage));
        favoriteButton.setViewType(AppContextHolder.context.getString(R.string.fa_home));
    }

    @Override
    public void onClick(View view) {
        Analytics.getTracker().setScreenName(TrackingKeys.getLabel(item.getTrackingKey()));
        // position + 1 reports a 1-based index, so position 0 is sent as 1.
        Analytics.getTracker().trackEvent(itemView.getContext().getString(R.string.fa_home), TrackingKeys.getAction(item.getTrackingKey()), position + 1, null);
        notifyItemClick();
    }
}
