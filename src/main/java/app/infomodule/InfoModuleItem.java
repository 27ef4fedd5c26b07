package app.infomodule;

/**
 * An item type of info module collection.
 */
public interface InfoModuleItem {


    /**
     * Returns a constant that identifies the kind of row; implementations here use 1 to 5.
     */
    int getItemType();

}
