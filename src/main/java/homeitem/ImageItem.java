package homeitem;

/** A full-width picture row. */
public class ImageItem extends ProductRowItem {
}
