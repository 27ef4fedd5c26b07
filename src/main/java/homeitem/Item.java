package homeitem;

/** A row of the shop home list: its row kind ({@link shophome.ViewHolders}), its place in its module and its tracking key. */
public abstract class Item {
    public int viewType;
    public int position;
    public String trackingKey;

    public String getTrackingKey() {
        return trackingKey;
    }
}
