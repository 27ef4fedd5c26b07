package shophome;

import homeitem.CarouselItem;

/** Hears a tap on a carousel banner: the carousel (its {@code selected} banner set) and the row's place. */
public interface BannerClickHandler {
    void onBannerClick(CarouselItem item, int index);
}
