/*
 * Marks a spacer entry in the info-module list with item type code 1.
 */
package app.infomodule;

public class SpaceItem implements InfoModuleItem {

    @Override
    public int getItemType() {
        return 1;
    }
}
