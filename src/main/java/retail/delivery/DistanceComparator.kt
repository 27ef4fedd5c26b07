package retail.delivery

import model.DeliveryStoreInfo

/**
 * Sorts the selected retail store before the others.
 */
internal class DistanceComparator : Comparator<DeliveryStoreInfo> {

    override fun compare(o1: DeliveryStoreInfo, o2: DeliveryStoreInfo): Int {
        // Swapped arguments put selected (true) first; all others compare equal.
        return compareValues(o2.isSelected, o1.isSelected)
    }
}
