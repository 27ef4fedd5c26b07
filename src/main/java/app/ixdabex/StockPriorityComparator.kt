/*
 * Orders stocks so those with positive priority come first; all other pairs compare equal, so a
 * stable sort keeps their existing order.
 */
package app.ixdabex

import app.delivery.NearbyStocksResult

class StockPriorityComparator : java.util.Comparator<NearbyStocksResult.Stock> {
    override fun compare(o1: NearbyStocksResult.Stock, o2: NearbyStocksResult.Stock): Int {
        return (o2.priority > 0).compareTo(o1.priority > 0)
    }
}
