package homeitem;

/** A product picture row, scaled to the screen width. */
public class ProductImageItem extends ProductRowItem {
}
