/*
 * Sends screen-view events to Firebase Analytics and builds item bundles for e-commerce events.
 * The analytics instance comes from FirebaseAnalyticsProvider on first access, which sets the user
 * id at that point if the member is logged in. logViewEvent sets the current screen, then logs
 * either a popup_view or a view event with the same bundle.
 */
package analytics

import android.os.Bundle
import kotlin.jvm.JvmOverloads
import app.startup.AppContextHolder

class FirebaseEventUtils {

    /**
     * Firebase analytics instance, created on first use.
     */
    val analytics by lazy(FirebaseAnalyticsProvider)

    /**
     * Log view type event.
     *
     * @param type view type.
     * @param name view name
     * @param uid unique id.
     * @param from previous view.
     */
    @JvmOverloads
    fun logViewEvent(
        type: String?,
        name: String?,
        uid: String?,
        from: String?,
        isPopup: Boolean,
        url: String? = null,
        previousUrl: String? = null
    ) {
        analytics.setCurrentScreen(AppContextHolder.getCurrentActivity(), type, null)

        val bundle = Bundle()
        bundle.putString("view_type", type)
        bundle.putString("view_title", name)
        bundle.putString("view_id", uid)
        bundle.putString("view_from", from)
        // The URL keys are added only when given, so an event without them has no view_url or
        // view_previous_url entry.
        if (url != null) {
            bundle.putString("view_url", url)
        }
        if (previousUrl != null) {
            bundle.putString("view_previous_url", previousUrl)
        }

        if (isPopup) {
            analytics.logEvent("popup_view", bundle)
        } else {
            analytics.logEvent("view", bundle)
        }
    }

    /**
     *  Generate Firebase E-commerce event bundle.
     */
    fun createItemBundle(
        itemName: String?,
        itemId: String?,
        quantity: Long? = null,
        price: Double? = null,
        skuId: String? = null,
        skuName: String? = null
    ): Bundle {
        val bundle = androidx.core.os.bundleOf(
            "item_name" to itemName,
            "item_id" to itemId
        )

        // Optional fields are added only when non-null, while item_name and item_id are always
        // present, even as null values.
        quantity?.let { bundle.putLong("quantity", it) }
        price?.let { bundle.putDouble("price", it) }
        skuId?.let { bundle.putString("sku_id", it) }
        skuName?.let { bundle.putString("sku_name", it) }

        return bundle
    }
}
