/*
 * Defines the shop home list's row kinds as int constants and builds the holder for each.
 * ShopHomeItems sets these constants as each item's viewType, ShopHomeAdapter returns that value
 * from getItemViewType, and create maps it back to a holder class and its layout. Every holder
 * gets the adapter's listener, and notifyItemClick reports the item and position the holder keeps.
 */
package shophome;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.viewholder.CarouselViewHolder;
import app.home.viewholder.EmptyViewHolder;
import app.home.viewholder.HotSaleRankViewHolder;
import app.home.viewholder.ImageViewHolder;
import app.home.viewholder.ProductImageViewHolder;
import app.home.viewholder.ProductRecommendViewHolder;
import app.home.viewholder.ProductThumbViewHolder;
import app.home.viewholder.RecommendationViewHolder;
import app.home.viewholder.SeeMoreViewHolder;
import app.home.viewholder.ThemeAdViewHolder;
import app.home.viewholder.ThemeProductViewHolder;
import app.home.viewholder.TitleViewHolder;
import app.startup.R;
import homeitem.Item;

/** The row kinds of the shop home list and the holder each is shown in. */
public final class ViewHolders {
    /**
     * The values must stay distinct, because RecyclerView keeps recycled holders apart by view
     * type. Any value not listed in create falls back to the EMPTY holder.
     */
    public static final int EMPTY = 0;
    public static final int CAROUSEL = 1;
    public static final int TITLE = 2;
    public static final int IMAGE = 3;
    public static final int PRODUCT_IMAGE = 4;
    public static final int PRODUCT_THUMB = 5;
    public static final int THEME_AD = 6;
    public static final int THEME_PRODUCT = 7;
    public static final int HOT_SALE = 8;
    public static final int PRODUCT_RECOMMEND = 9;
    public static final int RECOMMENDATION = 10;
    public static final int SEE_MORE = 11;

    private ViewHolders() {
    }

    public static Holder<Item> create(ViewGroup parent, int viewType, ItemClickListener listener) {
        // Each layout is inflated with attachToRoot false, so the layout parameters come from the
        // parent while RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case CAROUSEL:
                return new CarouselViewHolder(inflater.inflate(R.layout.shop_home_carousel, parent, false), listener);
            case TITLE:
                return new TitleViewHolder(inflater.inflate(R.layout.shop_home_title, parent, false), listener);
            case IMAGE:
                // IMAGE, PRODUCT_IMAGE and PRODUCT_THUMB rows have no layout file; each is a plain
                // ImageView built by imageRow.
                return new ImageViewHolder(imageRow(parent), listener);
            case PRODUCT_IMAGE:
                return new ProductImageViewHolder(imageRow(parent), listener);
            case PRODUCT_THUMB:
                return new ProductThumbViewHolder(imageRow(parent), listener);
            case THEME_AD:
                return new ThemeAdViewHolder(inflater.inflate(R.layout.shop_home_theme_ad, parent, false), listener);
            case THEME_PRODUCT:
                return new ThemeProductViewHolder(inflater.inflate(R.layout.shop_home_theme_product, parent, false), listener);
            case HOT_SALE:
                return new HotSaleRankViewHolder(inflater.inflate(R.layout.shop_home_hot_sale_rank, parent, false), listener);
            case PRODUCT_RECOMMEND:
                return new ProductRecommendViewHolder(inflater.inflate(R.layout.shop_home_product_recommend, parent, false), listener);
            case RECOMMENDATION:
                return new RecommendationViewHolder(inflater.inflate(R.layout.shop_home_recommendation, parent, false), listener);
            case SEE_MORE:
                return new SeeMoreViewHolder(inflater.inflate(R.layout.shop_home_see_more, parent, false), listener);
            default:
                // Unknown view types and EMPTY both get a bare View, which shows nothing.
                return new EmptyViewHolder(new View(parent.getContext()), listener);
        }
    }

    /**
     * The row is the full list width, with its height from its content. adjustViewBounds lets that
     * height follow the drawable's aspect ratio, so the image is not boxed in padding.
     */
    private static ImageView imageRow(ViewGroup parent) {
        ImageView image = new ImageView(parent.getContext());
        image.setAdjustViewBounds(true);
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return image;
    }

    /** A shop home row: binds its item and hands a tap on to the list's listener. */
    public abstract static class Holder<T extends Item> extends RecyclerView.ViewHolder {
        public final ItemClickListener listener;
        /**
         * notifyItemClick reports whatever these fields hold, so until bind sets them a tap
         * reports null and 0, the field defaults.
         */
        public T item;
        public int bindPosition;

        public Holder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
        }

        public abstract void bind(T item, int position);

        /**
         * With a null listener a tap does nothing.
         */
        public void notifyItemClick() {
            if (listener != null) {
                listener.onItemClick(item, bindPosition);
            }
        }
    }
}
