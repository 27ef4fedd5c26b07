package homeitem;

/** A module's title row. */
public class TitleItem extends ProductRowItem {
}
