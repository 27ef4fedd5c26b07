/*
 * Suspending step for a custom page fragment: it refreshes the fragment's store status section,
 * then shows the configured popup in an alert dialog when the popup is enabled and DateTimeUtils
 * reports it due. The time of the last showing lives in the store repository's preferences.
 */
package app.cms

import androidx.appcompat.app.AlertDialog
import app.startup.R.string as StringRes
import com.torlanix.cms.CustomPageFragment
import popup.PopupInfo
import storage.StoreRepositoryProvider as StoreRepository
import app.util.DateTimeUtils

class RetailStorePopupCoroutine(
    private val fragment: CustomPageFragment,
    private val popupInfo: PopupInfo?
) {

    suspend operator fun invoke() {
        // Runs before the null and enabled checks, so the status section is updated even when no
        // popup appears.
        fragment.updateStoreStatusSection()
        val info = popupInfo ?: return
        val repository = StoreRepository.provide(fragment.requireContext())
        if (!info.enabled) return
        // A stored 0 becomes null, so isDue gets null when no time was saved.
        val lastTime = repository.preferences.getLong(RETAIL_STORE_PAGE_POPUP_TIME, 0L).takeIf { it != 0L }
        val isDue = DateTimeUtils.isDue(lastTime)

        if (isDue) {
            val currentTime = System.currentTimeMillis()
            // The new time is committed before the dialog is built.
            repository.preferences.edit().putLong(RETAIL_STORE_PAGE_POPUP_TIME, currentTime).commit()

            AlertDialog.Builder(fragment.requireContext())
                .setTitle(info.title)
                .setMessage(info.message)
                .setPositiveButton(
                    fragment.requireContext().getString(StringRes.dialog_i_know),
                    null
                )
                .show()
        }
    }

    private companion object {
        const val RETAIL_STORE_PAGE_POPUP_TIME = "com.torlanix.shareprefs.px.retail.store.page.popup.time"
    }
}
