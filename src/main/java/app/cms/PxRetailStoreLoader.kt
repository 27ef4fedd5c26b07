package app.cms

import com.torlanix.cms.CustomPageFragment
import com.torlanix.px.PxStoreService
import logging.CrashLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PxRetailStoreLoader(
    private val logErrors: Boolean,
    private val fragment: CustomPageFragment,
) {

    /**
     * Fetches the retail store info and hands it to the fragment on the main thread.
     * Any failure is swallowed and, when [logErrors] is set, logged.
     */
    suspend fun loadPxRetailStore() {
        // A null _binding throws here and is caught below. The fetch runs on the caller's
        // dispatcher; only showing the popup switches to Main.
        try {
            val pxStore = PxStoreService(
                fragment.binding!!.root.context
            ).fetchRetailStoreInfo()
            withContext(Dispatchers.Main) {
                fragment.showRetailStorePopup(pxStore)
            }
        } catch (t: Throwable) {
            if (logErrors) {
                CrashLogger.log(t)
            }
        }
    }
}
