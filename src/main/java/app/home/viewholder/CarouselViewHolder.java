/*
 * Binds a carousel item to an auto-scrolling view pager. bind rebuilds two parallel lists, items
 * and imageUrls, from the item's banner templates. It then hands the URLs to a new
 * BannerPagerAdapter and installs a CarouselClickListener. That listener maps an adapter position
 * back to the same index in items. pageListener converts the pager's unbounded page number into a
 * banner index for the indicator.
 */
package app.home.viewholder;

import app.startup.R;

import android.view.View;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollPagerIndicator;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import banner.BannerAdapter;
import homeitem.CarouselItem;
import homeitem.Item;
import layoutitem.BannerInfo;
import layoutitem.ProductItem;
import shophome.BannerPagerAdapter;
import shophome.ItemClickListener;
import shophome.ViewHolders.Holder;
import util.AppInfo;

public class CarouselViewHolder extends Holder<Item> {

    public InfiniteAutoScrollViewPager viewPager;
    public InfiniteAutoScrollPagerIndicator indicator;

    public CarouselItem data;
    public List<ProductItem> items = new ArrayList<>();

    public CarouselViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
        viewPager = (InfiniteAutoScrollViewPager) itemView
                .findViewById(R.id.shop_home_banner_viewpager);
        indicator = (InfiniteAutoScrollPagerIndicator) itemView
                .findViewById(R.id.shop_home_banner_indicator);
    }

    /**
     * Store items reference and assign adapter.
     * Adapter index position corresponds with list of items for mapping click later.
     *
     * @param uncast item to bind
     */
    @Override
    public void bind(Item uncast, int position) {
        // The adapter must pass a CarouselItem for this holder's view type; any other Item throws
        // ClassCastException.
        CarouselItem item = (CarouselItem) uncast;
        this.item = item;
        bindPosition = position;

        data = item;

        // Both lists are cleared so a recycled holder does not mix in the previous item's banners;
        // their indices must stay aligned with adapter positions.
        items.clear();
        imageUrls.clear();

        BannerInfo info = item.info;
        ArrayList<LayoutTemplateData> banners = info.banners;

        // The page height is the tallest banner after scaling each one to screen width. For
        // example, a 640x320 picture on a 1080 px screen becomes 1080 * (320 / 640) = 540. A
        // template with width 0 keeps its raw height.
        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int maxHeight = 0;
        for (LayoutTemplateData template : banners) {
            int height = template.getPicHeight();
            int width = template.getPicWidth();
            if (width > 0)
                height = (int) (screenWidth * ((double) height / (double) width));
            if (height > maxHeight)
                maxHeight = height;
        }


        // Set view pager image data
        for (int i = 0, size = banners.size(); i < size; ++i) {
            ProductItem adapted = new ProductItem(
                    info.config, item.viewType,
                    banners.get(i)
            );
            items.add(i, adapted);
            // The scheme is stripped and then https: is prepended, so each URL uses HTTPS whatever
            // scheme it came with.
            imageUrls.add(new StringBuilder("https:").append(AppInfo.stripScheme(adapted.getImageUrl())).toString());
        }
        BannerAdapter adapter = new BannerPagerAdapter(itemView.getContext(), imageUrls, maxHeight, screenWidth);

        viewPager.setAdapter(adapter);
        viewPager.setPageHeight(maxHeight);

        viewPager.setIndicator(indicator);
        viewPager.setPageChangeListener(pageListener);
        // The click listener carries the holder's bind position as index, so the banner click
        // handler knows which carousel was tapped.
        adapter.onItemClickListener = new CarouselClickListener(this, position);
    }


    public List<String> imageUrls = new ArrayList<>();

    /**
     * The pager reports ever-growing positions. With 3 banners, position 7 gives 7 % 3 = 1. If
     * items is empty, the modulo throws ArithmeticException.
     */
    public InfiniteAutoScrollViewPager.PageChangeListener pageListener = new InfiniteAutoScrollViewPager.PageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            int p = position % items.size();
            InfiniteAutoScrollPagerIndicator pagerIndicator = viewPager.indicator;
            if (pagerIndicator != null) {
                pagerIndicator.currentPosition = p;
                // postInvalidate schedules a redraw so the indicator shows the new current
                // position.
                pagerIndicator.postInvalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
