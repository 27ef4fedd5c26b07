package homeitem;

/** A theme product row: picture, title and price. */
public class ThemeProductItem extends ProductRowItem {
}
