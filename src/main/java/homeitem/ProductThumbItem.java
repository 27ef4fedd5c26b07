package homeitem;

/** A product thumbnail row. */
public class ProductThumbItem extends ProductRowItem {
}
