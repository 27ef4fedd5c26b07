/*
 * Renders a section header with a title, a background colour and an optional "see more" link. bind
 * takes the colour, title and clickability from the item's info. When the item is not clickable,
 * the link is hidden and the row stops taking taps. A tap forwards the click through the base
 * holder with no analytics.
 */
package app.home.viewholder;

import app.startup.R;

import android.view.View;
import android.widget.TextView;

import homeitem.Item;
import homeitem.SeeMoreItem;
import services.AppServices;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;
import viewstyle.ViewStyles;

public class SeeMoreViewHolder extends Holder<Item> implements View.OnClickListener {

    public TextView seeMore;
    public TextView title;


    public SeeMoreViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);

        itemView.setOnClickListener(this);

        title = (TextView) itemView.findViewById(R.id.title);

        seeMore = (TextView) itemView.findViewById(R.id.see_more);
        // The same colour is passed for both link colour arguments, so the link looks the same in
        // every state.
        ViewStyles.applyLinkColors(
                seeMore,
                AppServices.getInstance().getResources().getColor(R.color.font_common_morelink),
                AppServices.getInstance().getResources().getColor(R.color.font_common_morelink));
    }

    @Override
    public void bind(Item uncast, int position) {
        SeeMoreItem item = (SeeMoreItem) uncast;
        this.item = item;
        bindPosition = position;

        // The background colour is set on every bind, so a recycled row always gets this item's
        // colour.
        itemView.setBackgroundColor(item.info.color);
        String titleText = item.info.title;

        title.setText(titleText);

        // Clickability and link visibility are set together on every bind. Both branches are
        // needed because holders are reused.
        if (item.info.clickable) {
            itemView.setClickable(true);
            seeMore.setVisibility(TextView.VISIBLE);
        } else {
            // With setClickable(false) the view does not call onClick, so no click reaches
            // notifyItemClick.
            itemView.setClickable(false);
            // GONE removes the link's space as well as hiding it.
            seeMore.setVisibility(TextView.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        notifyItemClick();
    }
}
