/*
 * Shows one info-module recommendation with a picture, a title and an icon that marks it as a
 * video, album or article. The constructor hides the description and date views for every row.
 * bind chooses the icon, and whether to prefix the URL, from the module's type description. A tap
 * is tracked without a position and then forwarded through the base holder.
 */
package app.home.viewholder;

import app.startup.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

import analytics.Analytics;
import app.poller.ImageLoader;
import homeitem.Item;
import homeitem.RecommendationItem;
import infomodule.InfoModuleType;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;
import tracking.TrackingKeys;

public class RecommendationViewHolder extends Holder<Item> implements View.OnClickListener {

    public ImageView image;
    public ImageView typeImage;
    public TextView title;

    public RecommendationViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);

        itemView.setOnClickListener(this);

        image = (ImageView) itemView.findViewById(R.id.recommandation_img);
        typeImage = (ImageView) itemView.findViewById(R.id.recommandation_type_img);
        title = (TextView) itemView.findViewById(R.id.recommandation_title);

        // These are hidden once at construction and never shown again by this holder.
        itemView.findViewById(R.id.recommandation_description).setVisibility(View.GONE);
        itemView.findViewById(R.id.recommandation_date).setVisibility(View.GONE);
    }

    @Override
    public void bind(Item uncast, int position) {
        RecommendationItem item = (RecommendationItem) uncast;
        this.item = item;
        bindPosition = position;

        // item.info.data must be an InfoModuleItemOfficial.
        InfoModuleItemOfficial info = (InfoModuleItemOfficial) item.info.data;
        title.setText(info.ModuleTitle);
        String url = info.MainPicURL;

        // The comparison ignores case, so "VIDEO" and "video" both match. A null
        // InfoModuleTypeDesc throws NullPointerException.
        if (info.InfoModuleTypeDesc.toLowerCase().equals(InfoModuleType.Video.name().toLowerCase())) {
            // Only video URLs get https: added; album, article and unknown types are loaded as
            // given.
            url = "https:" + url;
            typeImage.setImageResource(R.drawable.icon_common_video);

        } else if (info.InfoModuleTypeDesc.toLowerCase().equals(InfoModuleType.Album.name().toLowerCase())) {
            typeImage.setImageResource(R.drawable.icon_common_album);

        } else if (info.InfoModuleTypeDesc.toLowerCase().equals(InfoModuleType.Article.name().toLowerCase())) {
            typeImage.setImageResource(R.drawable.icon_common_article);
        } else {
            // Unknown types clear the icon so a recycled row does not keep the previous item's
            // icon.
            typeImage.setImageDrawable(null);
        }

        ImageLoader.with(itemView.getContext()).load(url, image);
    }

    @Override
    public void onClick(View view) {
        Analytics.getTracker().setScreenName(TrackingKeys.getLabel(item.getTrackingKey()));
        // No position value is sent with this event.
        Analytics.getTracker().trackEvent(itemView.getContext().getString(R.string.fa_home), TrackingKeys.getAction(item.getTrackingKey()), null, null);        notifyItemClick();
    }
}
