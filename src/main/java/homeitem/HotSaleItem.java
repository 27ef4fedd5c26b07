package homeitem;

import layoutitem.ModuleInfo;

/** A hot-sale ranking row: {@code info.data} is its {@link app.hotsale.HotSaleData}, {@code info.rank} its rank. */
public class HotSaleItem extends Item {
    public ModuleInfo info;
}
