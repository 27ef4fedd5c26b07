package app.home.viewholder;

import app.startup.R;

import analytics.Analytics;
import app.startup.AppContextHolder;
import banner.BannerAdapter;
import shophome.BannerClickHandler;

/**
 * Maps a banner page click back to the carousel holder and its click handler.
 */
public class CarouselClickListener implements BannerAdapter.OnItemClickListener {

    public final CarouselViewHolder owner;
    public final int index;

    public CarouselClickListener(CarouselViewHolder owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Click listener for carousel. Click on item notifies parent click handler.
     *
     * @param position item position to map to data model in owner.
     */
    @Override
    public void onItemClick(int position) {
        // Analytics value is one-based: page 0 is sent as 1.
        Analytics.getTracker().setScreenName(AppContextHolder.getAppResources().getString(R.string.ga_label_sp_carouse));
        Analytics.getTracker().trackEvent(AppContextHolder.context.getString(R.string.fa_home), AppContextHolder.context.getString(R.string.fa_old_sp_carousel), position + 1, null);

        if (owner.listener != null) {
            // selected is set before the callback, so the handler can read which banner was
            // tapped. The listener must be a BannerClickHandler.
            owner.data.selected = owner.items.get(position).data;
            ((BannerClickHandler) owner.listener).onBannerClick(owner.data, index);
        }
    }
}
