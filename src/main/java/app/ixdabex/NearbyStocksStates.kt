package app.ixdabex

import app.delivery.NearbyStocksResult

/** Whether the popup's stocks are loading. */
data class LoadingState(val loading: Boolean)

/** The server was busy ([busy]), or found no stocks (not busy). */
data class NearbyStocksState(val busy: Boolean = false)

/** The nearby stocks, by delivery priority. */
data class StocksListState(val stocks: List<NearbyStocksResult.Stock>)

/** A switch that went through, for the opener of the popup ([sourceCode]). */
data class ErrorMessage(val sourceCode: Int)
