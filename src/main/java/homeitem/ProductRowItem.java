package homeitem;

import layoutitem.ProductItem;

/** A row that shows one layout template of its module. */
public abstract class ProductRowItem extends Item {
    public ProductItem product;
}
