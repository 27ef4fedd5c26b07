/*
 * Sorts dialog types by ascending getOrder() through one shared INSTANCE.
 */
package app.startup;

import com.torlanix.MainState.DialogType;

import java.util.Comparator;

public final class ByOrderComparator implements Comparator<DialogType> {

    public static final ByOrderComparator INSTANCE = new ByOrderComparator();

    @Override
    public final int compare(DialogType firstType, DialogType secondType) {
        // For orders 1 and 3 this returns -1, so the first type sorts earlier; equal orders return
        // 0.
        return (firstType.getOrder() < secondType.getOrder()) ? -1 : ((firstType.getOrder() == secondType.getOrder()) ? 0 : 1);
    }
}
