/*
 * Builds a new Bundle per call with the same three entries as CountryPhoneBundle plus the
 * fromResetFlow and isOpenFlow flags, each written via BundleWriter under its own key.
 */
package app.routes

import android.os.Bundle
import app.startup.BundleWriter

class CountryPhoneResetBundle(
    private val countryCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
    private val fromResetFlow: Boolean,
    private val isOpenFlow: Boolean,
) : () -> Bundle {
    override fun invoke(): Bundle {
        val bundle = Bundle()
        BundleWriter.put(String::class.java, bundle, countryCode, "countryCode")
        BundleWriter.put(Int::class.java, bundle, countryProfileId, "countryProfileId")
        BundleWriter.put(String::class.java, bundle, phoneNumber, "phoneNumber")
        // Boolean::class.java resolves to the primitive boolean class in Kotlin.
        BundleWriter.put(Boolean::class.java, bundle, fromResetFlow, "fromResetFlow")
        BundleWriter.put(Boolean::class.java, bundle, isOpenFlow, "isOpenFlow")
        return bundle
    }
}
