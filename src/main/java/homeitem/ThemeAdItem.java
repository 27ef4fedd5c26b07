package homeitem;

/** A theme advertisement row. */
public class ThemeAdItem extends ProductRowItem {
}
