/*
 * Shows a text title for a product entry. bind picks a highlight colour when the product's display
 * setting is exactly "HighLight" and a fixed grey otherwise. It also stores the product data as
 * the title's tag. A tap is tracked with a 1-based position under labels from the item's tracking
 * key, then forwarded through the base holder.
 */
package app.home.viewholder;

import app.startup.R;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import analytics.Analytics;
import app.startup.AppContextHolder;
import homeitem.Item;
import homeitem.TitleItem;
import layoutitem.ProductItem;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;
import tracking.TrackingKeys;

public class TitleViewHolder extends Holder<Item> implements View.OnClickListener {

    public TextView title;

    public int position;

    public TitleViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);

        itemView.setOnClickListener(this);

        title = (TextView) itemView.findViewById(R.id.sp_template_txt_title);
    }

    @Override
    public void bind(Item uncast, int position) {
        TitleItem item = (TitleItem) uncast;
        this.item = item;
        bindPosition = position;

        // The item's own position, used for analytics in onClick.
        this.position = item.position;

        ProductItem product = item.product;

        // The match is case-sensitive, so "highlight" gets the grey. A null display setting throws
        // NullPointerException.
        if (product.data.getDisplayDef().equals("HighLight")) {
            title.setTextColor(AppContextHolder.getAppResources().getColor(R.color.font_ad_highlight));
        } else {
            // Both branches set a colour, so a recycled row never keeps the highlight colour.
            title.setTextColor(Color.parseColor("#4a4e5c"));
        }

        String titleText = product.getTitle();
        title.setText(titleText);
        // The tag holds the product data so other code can read it from the view.
        title.setTag(product.data);
    }

    @Override
    public void onClick(View view) {
        Analytics.getTracker().setScreenName(TrackingKeys.getLabel(item.getTrackingKey()));
        // position + 1 reports a 1-based index.
        Analytics.getTracker().trackEvent(itemView.getContext().getString(R.string.fa_home), TrackingKeys.getAction(item.getTrackingKey()), position + 1, null);
        notifyItemClick();
    }
}
