package homeitem;

import com.torlanix.data.model.layout.LayoutTemplateData;

import layoutitem.BannerInfo;

/** The banner carousel row; {@link #selected} is the banner last tapped. */
public class CarouselItem extends Item {
    public BannerInfo info;
    public LayoutTemplateData selected;
}
