package app.startup;

import com.torlanix.PopupQueue.NotificationType;

import java.util.Comparator;

public final class ByOrderComparator implements Comparator<NotificationType> {

    public static final ByOrderComparator INSTANCE = new ByOrderComparator();

    @Override
    public final int compare(NotificationType firstType, NotificationType secondType) {
        // Ascending by getOrder(): orders 1 and 3 give -1, equal orders give 0.
        return (firstType.getOrder() < secondType.getOrder()) ? -1 : ((firstType.getOrder() == secondType.getOrder()) ? 0 : 1);
    }
}
