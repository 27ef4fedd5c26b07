/*
 * Builds a Bundle holding the country code, profile id and phone number, each written through
 * BundleWriter with its class and key.
 */
package app.routes

import android.os.Bundle
import app.startup.BundleWriter

class CountryPhoneBundle(
    private val countryCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Each call creates its own Bundle.
        val bundle = Bundle()
        BundleWriter.put(String::class.java, bundle, countryCode, "countryCode")
        BundleWriter.put(Int::class.java, bundle, countryProfileId, "countryProfileId")
        BundleWriter.put(String::class.java, bundle, phoneNumber, "phoneNumber")
        return bundle
    }
}
