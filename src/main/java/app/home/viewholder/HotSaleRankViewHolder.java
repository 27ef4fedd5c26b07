/*
 * Shows one row of a hot-sale ranking: a product image, the rank number, a badge for first place
 * and a title-and-price block. The constructor makes the whole row clickable. bind fills the views
 * from a HotSaleItem. onClick records an analytics event with a 1-based position and then forwards
 * the click through the base holder.
 */
package app.home.viewholder;

import app.startup.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.hotsale.HotSaleData;
import app.poller.ImageLoader;
import analytics.Analytics;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;
import homeitem.HotSaleItem;
import homeitem.Item;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;

public class HotSaleRankViewHolder extends Holder<Item> implements View.OnClickListener {

    public ImageView rankImage;
    public ImageView itemImage;
    public TextView rankText;
    public ProductInfoTitleAndPriceLayout infoLayout;

    public Context context;
    public int position;

    public HotSaleRankViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
        this.context = itemView.getContext();
        // Elevation 1 gives the row a slight shadow above the list background.
        ViewCompat.setElevation(itemView, 1);
        itemView.setOnClickListener(this);

        rankImage = (ImageView) itemView.findViewById(R.id.vh_shop_home_hot_sale_rank_img);
        rankText = (TextView) itemView.findViewById(R.id.vh_shop_home_hot_sale_ranking);
        itemImage = (ImageView) itemView.findViewById(R.id.vh_shop_home_hot_sale_rank_item_img);

        infoLayout = (ProductInfoTitleAndPriceLayout) itemView.findViewById(R.id.vh_shop_home_hot_sale_rank_info_layout);
        // Inner padding for the title-and-price block, 12 dp on the layout.
        infoLayout.setLayoutPaddingByDp(12);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(Item uncast, int position) {
        HotSaleItem item = (HotSaleItem) uncast;
        this.item = item;
        bindPosition = position;

        // The item's own position is stored for analytics, separately from the adapter
        // bindPosition.
        this.position = item.position;

        // item.info.data must be a HotSaleData or the cast throws.
        HotSaleData info = ((HotSaleData) item.info.data);
        ImageLoader.with(itemView.getContext()).load(new StringBuilder("https:").append(info.picUrl).toString(), itemImage);

        // Only rank 1 shows the badge. INVISIBLE keeps its space, so the rank text does not shift
        // between rows.
        if (item.info.rank == 1)
            rankImage.setVisibility(ImageView.VISIBLE);
        else
            rankImage.setVisibility(ImageView.INVISIBLE);

        rankText.setText(Integer.toString(item.info.rank));

        infoLayout.setData(item);
        // These two strings tell the info layout which source and screen to report in its own
        // tracking.
        infoLayout.setFrom(context.getString(R.string.ga_data_category_favorite_homepage));
        infoLayout.setViewType(context.getString(R.string.fa_home));
    }

    @Override
    public void onClick(View view) {
        Analytics.getTracker().setScreenName(context.getString(R.string.ga_label_hot_sale_sale_page));
        // position + 1 reports a 1-based rank; position 0 is sent as 1.
        Analytics.getTracker().trackEvent(context.getString(R.string.fa_home), context.getString(R.string.fa_old_hot_sale_ranking_pd), position + 1, null);
        notifyItemClick();
    }
}
