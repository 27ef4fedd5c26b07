/*
 * Supplies the image views that the inherited pager adapter fills with the given image URL
 * strings. Each view fills its parent and scales with FIT_CENTER, so the whole image shows with
 * its aspect ratio kept.
 */
package app.infomodule;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import imagepager.ImagePagerAdapter;

import java.util.List;

public class BannerImageAdapter extends ImagePagerAdapter {


    public BannerImageAdapter(Context context, List<String> strings) {
        super(context, strings);
    }

    /**
     * Builds a new view on each call, using the context field that comes from the parent adapter.
     */
    @Override
    public ImageView createImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        return imageView;
    }
}
