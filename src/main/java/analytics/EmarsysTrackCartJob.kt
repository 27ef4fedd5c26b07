package analytics

import com.emarsys.Emarsys
import errorlog.logError
import kotlinx.coroutines.CoroutineScope

/**
 * This job fetches shopping cart preview data and sends it to EmarSys for tracking purposes.
 *
 * @param logErrors flag indicating whether errors should be logged.
 * @param utils An instance of `EmarsysEventUtils` used for fetching shopping cart preview data.
 */
class EmarsysTrackCartJob(private val logErrors: Boolean, private val utils: EmarsysEventUtils) {
    /**
     * Runs the whole fetch and send as one step, so a failed fetch sends nothing.
     */
    suspend operator fun CoroutineScope.invoke() {
        runCatching {
            val cart = utils.fetchShoppingCartPreviewData()
            cart.toString()
            // Any exception from the fetch or the tracking call is swallowed here. It is logged
            // only when logErrors is set.
            Emarsys.getPredict().trackCart(cart)
        }.onFailure {
            if (logErrors) {
                it.logError()
            }
        }
    }
}
